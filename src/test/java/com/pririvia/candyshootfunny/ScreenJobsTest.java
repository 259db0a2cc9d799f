/*
 * Goes through the screens outside the game as a user does. startMenu opens the splash and taps
 * its Menu button, and each test then taps, types, goes back and picks items while checking the
 * screen on top, its texts, its drawables and what was saved. Settings such as the unlocked map,
 * map rates, last score and player name are written through ConfigState before a screen starts, so
 * the screen shows them. drawable reads back which resource a view's background was built from.
 */
package com.pririvia.candyshootfunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrefen.commons.ConfigState;
import com.evrefen.commons.MyResult;
import com.pririvia.hsexitapp.ExitAppActivity;
import com.pririvia.hsexitapp.ExitIds;

import host.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs of the screens outside the game, each run from the start as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {
	Context context = RuntimeEnvironment.getApplication();
	Device device = new Device();

	MenuAcitivty startMenu() {
		device.print = false;
		device.start(FlashActivity.class);
		// Menu on the splash opens the menu without waiting for the countdown.
		device.tap("Menu");
		return device.activity();
	}

	static int drawable(View view) {
		// Robolectric records the resource id a drawable was created from, so the checks compare
		// ids rather than bitmaps.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void splashCountsDownThenOpensTheMenu() {
		device.print = false;
		device.start(FlashActivity.class);
		List<String> seen = new ArrayList<String>();
		// Samples the loading text every 50 ms for up to 7.5 s and stops once the splash gives
		// way; each new text is kept once, in order.
		for (int i = 0; i < 150 && device.activity() instanceof FlashActivity; i++) {
			String text = ((FlashActivity) device.activity()).loadingText.getText().toString();
			if (!seen.contains(text))
				seen.add(text);
			device.advance(50);
		}
		List<String> countdown = new ArrayList<String>();
		// The expected texts count down from 3 s to 0 s.
		for (int s = 3; s >= 0; s--)
			countdown.add("Read data, please wait!(Time: " + s + "s)");
		// the first ticks may pass while the splash is still being built
		assertTrue(seen.size() >= 2);
		// Compares with the last seen.size() texts; with 3 seen that is the 2 s, 1 s and 0 s
		// texts.
		assertEquals(countdown.subList(4 - seen.size(), 4), seen);
		// The menu opened from the splash has notResult set, and the splash is gone, leaving one
		// activity.
		assertTrue(((MenuAcitivty) device.activity()).notResult);
		assertEquals(1, device.stack.size());
	}

	@Test
	public void splashMenuButtonOpensTheMenuAtOnce() {
		MenuAcitivty menu = startMenu();
		assertTrue(menu.notResult);
		assertEquals(1, device.stack.size());
	}

	@Test
	public void menuOpensItsScreensSizesItselfAndBackOpensTheExitScreen() {
		MenuAcitivty menu = startMenu();
		int height = menu.getResources().getDisplayMetrics().heightPixels;
		// On a 480 px tall screen the button block is 480 / 4.8 * 2.3 = 230 high and 230 * 168 /
		// 230 = 168 wide, and the title 114 * 1 = 114 high.
		int buttons = (int) (height / 4.8f * 2.3f);
		assertEquals(buttons, menu.findViewById(R.id.menu_ll_button).getLayoutParams().height);
		assertEquals(buttons * 168 / 230, menu.findViewById(R.id.menu_ll_button).getLayoutParams().width);
		assertEquals((int) (114 * (height / 480f)), menu.findViewById(R.id.menu_ll_title).getLayoutParams().height);
		Object[][] opens = { { "Play", MapActivity.class }, { "More apps", MoreAppActivity.class },
				{ "Ranking", InputNameActivity.class } };
		// Each button opens its screen, and back returns to the same menu instance.
		for (Object[] open : opens) {
			device.tap((String) open[0]);
			assertEquals(open[1], device.activity().getClass());
			device.back();
			assertEquals(menu, device.activity());
		}
		// Back on the menu itself opens the exit screen instead of closing the app.
		device.back();
		assertEquals(ExitAppActivity.class, device.activity().getClass());
	}

	@Test
	public void aboutAndHelpShowTheirTexts() {
		startMenu();
		device.tap("About");
		// Texts are compared with the string resources, so a change of wording doesn't break the
		// check.
		assertTrue(device.texts().contains(context.getString(R.string.about_text)));
		device.back();
		device.tap("Help");
		assertTrue(device.texts().contains(context.getString(R.string.help_text)));
	}

	@Test
	public void mapPickerShowsTheStoredMapsRefusesLockedOnesAndPlaysAnUnlockedOne() {
		ConfigState config = new ConfigState();
		// Unlocks up to map 2 and gives map 1 three stars before the picker opens.
		config.setMap(2);
		config.update(context);
		config.setMapRate(context, 1, 3);
		startMenu();
		device.tap("Play");
		MapActivity picker = device.activity();
		String[] maps = context.getResources().getStringArray(R.array.str_map);
		// The 50 bundled maps are stored, map n being resource entry n-1, and the grid has one
		// cell per map plus one more for adding maps.
		assertEquals(50, ConfigState.getTotalmap(context));
		assertEquals(maps[49], config.getMapString(context, 50));
		assertEquals(51, picker.mapGrid.getCount());
		View[] cells = new View[51];
		for (int i : new int[] { 0, 1, 2, 50 })
			cells[i] = picker.mapGrid.getAdapter().getView(i, null, picker.mapGrid);
		assertEquals("1", ((TextView) cells[0].findViewById(R.id.tv_map)).getText().toString());
		// Map 1 has its third star lit, map 2 has hint stars, locked map 3 gets the hint
		// background, and cell 50 is the add slot.
		assertEquals(R.drawable.starsmall, drawable(cells[0].findViewById(R.id.iv_star3)));
		assertEquals("2", ((TextView) cells[1].findViewById(R.id.tv_map)).getText().toString());
		assertEquals(R.drawable.starsmallhint, drawable(cells[1].findViewById(R.id.iv_star1)));
		assertEquals(R.drawable.bgmaphint, drawable(cells[2]));
		assertEquals(R.drawable.bgmap_add, drawable(cells[50]));

		// Picking locked map 3 only shows a toast naming map 2 and stays on the picker.
		device.item(2);
		assertEquals("Play map 2 the first, please!", device.toasts.get(0));
		assertEquals(picker, device.activity());
		// Picking map 2 starts the game with map 2 in its intent and leaves only the game open.
		device.item(1);
		GamePlayMap game = device.activity();
		assertEquals(2, game.getIntent().getIntExtra("map", 0));
		assertEquals(1, device.stack.size());
	}

	@Test
	public void nameScreenSavesTheTrimmedNameOnEnterAndOpensTheRanking() {
		startMenu();
		device.tap("Ranking");
		// The name is typed with spaces around it and stored trimmed when Enter is pressed.
		device.type("  Ann ");
		device.key(KeyEvent.KEYCODE_ENTER);
		assertEquals(RankingActivity.class, device.activity().getClass());
		ConfigState config = new ConfigState();
		config.load(context);
		assertEquals("Ann", config.getPlayerName());
		device.back();
		// With a name stored, Ranking goes straight to the ranking screen.
		device.tap("Ranking");
		assertEquals(RankingActivity.class, device.activity().getClass());
	}

	@Test
	public void wonAndLostScreensShowTheStoredResultAndAnswerNextAndReplay() {
		ConfigState config = new ConfigState();
		// Last score 1234 and two stars for map 3 are stored before either result screen starts.
		config.setLastScore(1234);
		config.update(context);
		config.setMapRate(context, 3, 2);
		device.print = false;
		device.start(new Intent(context, GameWinActivity.class).putExtra("map", 3));
		GameWinActivity won = device.activity();
		// Rate 2 lights the second star and leaves the third as a hint.
		assertEquals(R.drawable.starsmall, drawable(won.findViewById(R.id.iv_2star)));
		assertEquals(R.drawable.starhint, drawable(won.findViewById(R.id.iv_3star)));
		TextView score = won.findViewById(R.id.tv_score);
		assertEquals("Score: 1234", score.getText().toString());
		// The score uses the font asset at this path.
		assertEquals("font/JANDAMANATEESOLID.TTF",
				shadowOf(score.getTypeface()).getFontDescription().getFamilyName());
		device.tap("Next");
		assertEquals(MyResult.ResultCode.rcNext, shadowOf(won).getResultCode());

		device.start(new Intent(context, GameOverActivity.class).putExtra("map", 3));
		Activity lost = device.activity();
		// The lost screen shows only the map, the stored score and its two buttons.
		assertEquals(Arrays.asList("Map: 3", "Score: 1234", "Replay", "Menu"), device.texts());
		device.tap("Replay");
		assertEquals(MyResult.ResultCode.rcPlay, shadowOf(lost).getResultCode());
		// Replay returns rcPlay and finishes, leaving no activity open.
		assertTrue(device.stack.isEmpty());
	}

	@Test
	public void exitScreenShowsTheDefaultArtAndNoMoreAndYesWork() {
		MenuAcitivty menu = startMenu();
		device.back();
		ExitAppActivity exit = device.activity();
		ImageView ad = exit.findViewById(ExitIds.image_adView);
		// With no banner loaded the exit screen still shows its own image and background.
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertNotNull(((BitmapDrawable) ad.getDrawable()).getBitmap());
		assertNotNull(((BitmapDrawable) exit.findViewById(ExitIds.imageViewLayout).getBackground()).getBitmap());
		// No returns to the menu, More opens the exit library's own more-apps screen, and Yes
		// closes everything.
		device.tap("No");
		assertEquals(menu, device.activity());
		device.back();
		device.tap("More");
		assertEquals(com.pririvia.hsexitapp.MoreAppActivity.class, device.activity().getClass());
		device.back();
		device.tap("Yes");
		assertTrue(device.stack.isEmpty());
	}
}
