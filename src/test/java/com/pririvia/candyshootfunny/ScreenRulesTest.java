/*
 * Covers the branches the screen jobs rest on: a menu started directly hands the picked map back
 * as a result, the add slot stores the bundled maps again when fewer than fifty are stored, the
 * name screen keeps the stored name, and the result screens show stars by rate and answer Menu.
 * Each test starts the screen it checks by class or by intent instead of going through the splash.
 */
package com.pririvia.candyshootfunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evrefen.commons.ConfigState;
import com.evrefen.commons.MyResult;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The branches the screens' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {
	Context context = RuntimeEnvironment.getApplication();
	Device device = new Device();
	{
		device.print = false;
	}

	@Test
	public void menuOpenedForAResultReturnsThePickedMap() {
		// Started by class, the menu answers a pick with RESULT_FIRST_USER and map 1 in its
		// result, and it closes together with the picker.
		device.start(MenuAcitivty.class);
		Activity menu = device.activity();
		device.tap("Play");
		device.item(0);
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(menu).getResultCode());
		assertEquals(1, shadowOf(menu).getResultIntent().getIntExtra("map", 0));
		assertTrue(device.stack.isEmpty());
	}

	@Test
	public void mapPickerAddSlotBelowFiftyMapsStoresTheLocalMapsAgain() {
		device.start(MapActivity.class);
		MapActivity picker = device.activity();
		// A count of 10, set after the picker opens, sends the add slot down its below-fifty
		// branch, which stores the 50 bundled maps again and reports success.
		ConfigState.setTotalmap(context, 10);
		device.item(50);
		assertEquals(50, ConfigState.getTotalmap(context));
		assertEquals("Successfull!", device.toasts.get(0));
		// The grid still has 51 cells afterward, and the loading layout is hidden again.
		assertEquals(51, picker.mapGrid.getAdapter().getCount());
		assertEquals(View.GONE, picker.loadingLayout.getVisibility());
		assertEquals(picker, device.activity());
	}

	@Test
	public void nameScreenKeepsTheStoredNameOnABlankOkAndOnCancel() {
		ConfigState config = new ConfigState();
		config.setPlayerName("Ann");
		config.update(context);
		// A blank name with OK and a new name with Cancel both open the ranking but leave Ann
		// stored.
		String[][] steps = { { "   ", "OK" }, { "Bob", "Cancel" } };
		for (String[] step : steps) {
			device.start(InputNameActivity.class);
			device.type(step[0]);
			device.tap(step[1]);
			assertEquals(RankingActivity.class, device.activity().getClass());
			// Reloads from storage each round, since config still holds the values set before.
			config.load(context);
			assertEquals("Ann", config.getPlayerName());
			device.back();
		}
	}

	@Test
	public void wonScreenStarsFollowTheRateAndMenuAnswersTwoOnBothScreens() {
		ConfigState config = new ConfigState();
		// Map 1 rated 1 shows both its second and third stars as hints; map 2 rated 3 shows both
		// lit.
		config.setMapRate(context, 1, 1);
		config.setMapRate(context, 2, 3);
		int[][] stars = { { R.drawable.starhint, R.drawable.starhint }, { R.drawable.starsmall, R.drawable.starsmall } };
		for (int map = 1; map <= 2; map++) {
			device.start(new Intent(context, GameWinActivity.class).putExtra("map", map));
			Activity won = device.activity();
			assertEquals(stars[map - 1][0], ScreenJobsTest.drawable(won.findViewById(R.id.iv_2star)));
			assertEquals(stars[map - 1][1], ScreenJobsTest.drawable(won.findViewById(R.id.iv_3star)));
			device.tap("Menu");
			// Menu returns rcOpenMenu on the won screen for either rate, and on the lost screen
			// too.
			assertEquals(MyResult.ResultCode.rcOpenMenu, shadowOf(won).getResultCode());
		}
		device.start(GameOverActivity.class);
		Activity lost = device.activity();
		device.tap("Menu");
		assertEquals(MyResult.ResultCode.rcOpenMenu, shadowOf(lost).getResultCode());
	}
}
