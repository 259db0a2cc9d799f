/*
 * Drives the map mode from the splash screen onward. play writes the given map strings over the
 * first bundled maps, clears the static interstitial time and the recorded tones, and opens map 1
 * through the menu and the picker. Each test then touches the scene and advances the clock, and
 * checks the score, the game state, the stored settings and which screen comes next. The stored
 * maps, the interstitial time and the tones are shared by the whole app, so play resets them
 * before each run.
 */
package com.pririvia.candyshootfunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.evrefen.commons.ConfigState;
import com.google.android.gms.ads.AdRequest;
import com.pririvia.hsexitapp.ExitAppActivity;

import host.Device;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;

/** The jobs of "Play a map", each from the splash through the menu and the map picker. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayMapTest {
	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** stores the 50 maps with the first ones replaced, and plays map 1 from the splash */
	static Device play(String... maps) {
		// Starts from the bundled list and overwrites only its first maps.length entries, so the
		// store keeps every entry of the resource while the first maps become the short boards
		// given.
		String[] all = context().getResources().getStringArray(R.array.str_map);
		System.arraycopy(maps, 0, all, 0, maps.length);
		ConfigState.addMapString(context(), all);
		// The field is static, so without this a show from an earlier test would block the first
		// interstitial that bannerReportsAndInterstitialShowsOnceInFiveMinutes expects.
		GamePlayMap.lastInterstitialTime = 0;
		// Drops tones from earlier tests so the tone counts below start from zero.
		ShadowToneGenerator.reset();
		Device device = new Device();
		device.print = false;
		device.start(FlashActivity.class);
		// 4.5 s carries the clock past the splash countdown (3 s down to 0 s), so the menu is
		// showing when Play is tapped.
		device.advance(4500);
		device.tap("Play");
		device.item(0);
		return device;
	}

	/**
	 * A down and an up at the same point aim at it and fire; the 1.5 s gives the ball time to fly
	 * and any burst or drop time to finish before the caller checks.
	 */
	static void shoot(Device device, float x, float y) {
		device.touch(MotionEvent.ACTION_DOWN, x, y);
		device.touch(MotionEvent.ACTION_UP, x, y);
		device.advance(1500);
	}

	/**
	 * Loads a fresh object from storage, so the checks see what the game wrote rather than any
	 * copy it holds in memory.
	 */
	static ConfigState saved() {
		ConfigState settings = new ConfigState();
		settings.load(context());
		return settings;
	}

	@Test
	public void playShootsBurstsDropsAndKeepsTheSoundChoice() {
		// row 0: two of colour 1 and one of 2; row 1: one of 2 held only by the two
		Device device = play("00001100200,00002000000");
		GamePlayMap game = device.activity();
		// The board starts above the screen and slides down; two readings a second apart show that
		// it moves.
		assertTrue(game.board.y < 0);
		device.advance(1000);
		float y = game.board.y;
		device.advance(1000);
		assertTrue(game.board.y > y);

		// Forces colour 1 so the shot completes the colour-1 pair in row 0.
		game.currentBall.id = 1;
		// A touch left of the shooter turns the aim to a negative angle before the ball is
		// released.
		device.touch(MotionEvent.ACTION_DOWN, 100, 250);
		assertTrue(game.rotatingSprite.getRotation() < 0);
		device.touch(MotionEvent.ACTION_UP, 160, 100);
		Set<String> seen = new HashSet<String>();
		// The score popups show only briefly, so the texts are gathered every 50 ms over 1.5 s
		// instead of being read once.
		for (int i = 0; i < 30; i++) {
			device.advance(50);
			seen.addAll(device.texts());
		}
		// +30 for the burst and +20 for the dropped ball make the score 50.
		assertTrue(seen.toString(), seen.containsAll(Arrays.asList("+30", "+20")));
		assertEquals(50, game.score);
		assertEquals(2, game.currentBall.id);
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());

		// The first tap at 290,450 turns sound off and saves that, the shot in between adds no
		// tone, and the second tap turns it back on.
		shoot(device, 290, 450);
		assertFalse(saved().getSound());
		shoot(device, 160, 100);
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
		shoot(device, 290, 450);
		assertTrue(saved().getSound());
	}

	@Test
	public void mapWonShowsStarsStoresAndPlaysTheNextMap() {
		// Taken before any screen starts, to compare with the handler that the last game records.
		UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Device device = play("00001100000", "00001100000");
		device.advance(1000);
		shoot(device, 160, 100);
		// After one burst clears the board the game is in state 4, and map 1 is stored with 3
		// stars and 30 points while the stored map becomes 2.
		assertEquals(4, ((GamePlayMap) device.activity()).gameState);
		assertTrue(device.texts().contains("Score: 30"));
		assertEquals(3, saved().getMapRate(context(), 1));
		assertEquals(30, saved().getMapScore(context(), 1));
		assertEquals(2, saved().getMap());

		// An up touch on the finished scene moves on to the won screen.
		device.touch(MotionEvent.ACTION_UP, 160, 200);
		assertTrue(device.activity() instanceof GameWinActivity);
		device.tap("Next");
		// Next starts a new game on the map after the one that was won.
		assertEquals(2, ((GamePlayMap) device.activity()).map);
		// the closed game and won screen are not kept in the crash handlers' chain
		assertSame(before, ((GamePlayMap) device.activity()).defaultUEH);
	}

	@Test
	public void mapLostShowsScoreAndMapAndReplays() {
		UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Device device = play("00001100200");
		GamePlayMap game = device.activity();
		device.advance(1000);
		// Colour 1 breaks the pair but leaves the colour-2 ball, so the board is not cleared and
		// 70 s lets it come down until the map is lost.
		game.currentBall.id = 1;
		shoot(device, 160, 100);
		device.advance(70000);
		// State 1 shows the map and the 30 scored, and stores 30 as the last score.
		assertEquals(1, game.gameState);
		assertTrue(device.texts().containsAll(Arrays.asList("Map: 1", "Score: 30")));
		assertEquals(30, saved().getLastScore());

		device.touch(MotionEvent.ACTION_UP, 160, 200);
		assertTrue(device.activity() instanceof GameOverActivity);
		device.tap("Replay");
		GamePlayMap replay = device.activity();
		// Replay opens a new game activity on the same map, already in state 2.
		assertTrue(replay != game);
		assertEquals(1, replay.map);
		assertEquals(2, replay.gameState);
		assertSame(before, replay.defaultUEH);
	}

	@Test
	public void menuFromTheGamePlaysThePickedMapAndItsExitLeaves() {
		Device device = play("00001100000", "00001100000");
		device.advance(1000);
		shoot(device, 160, 100);
		device.touch(MotionEvent.ACTION_UP, 160, 200);
		device.tap("Menu");
		assertTrue(device.activity() instanceof MenuAcitivty);
		device.tap("Play");
		// Item 1 of the picker is map 2.
		device.item(1);
		assertEquals(2, ((GamePlayMap) device.activity()).map);

		device.advance(1000);
		shoot(device, 160, 100);
		device.touch(MotionEvent.ACTION_UP, 160, 200);
		device.tap("Menu");
		// Back on a menu opened over a finished game leads to the exit screen, and Yes leaves no
		// activity open.
		device.back();
		assertTrue(device.activity() instanceof ExitAppActivity);
		device.tap("Yes");
		assertNull(device.activity());
	}

	@Test
	public void bannerReportsAndInterstitialShowsOnceInFiveMinutes() {
		// Three short maps allow three wins in a row.
		Device device = play("00001100000", "00001100000", "00001100000");
		GamePlayMap game = device.activity();
		final List<Integer> messages = new ArrayList<Integer>();
		// Replacing the game's handler records the what codes the banner posts instead of handling
		// them.
		game.handler = new Handler() {
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};
		assertTrue(game.adView.isShown());
		game.adView.loadAd(new AdRequest.Builder().build());
		device.advance(1000);
		// Loading the banner posts exactly one message, with what 1.
		assertEquals(Arrays.asList(1), messages);

		shoot(device, 160, 100);
		// The first win shows an interstitial and records when it was shown.
		long shown = GamePlayMap.lastInterstitialTime;
		assertTrue(shown > 0);
		device.touch(MotionEvent.ACTION_UP, 160, 200);
		device.tap("Next");
		device.advance(1000);
		shoot(device, 160, 100);
		// A second win right after leaves the time as it was, so no interstitial was shown.
		assertEquals(shown, GamePlayMap.lastInterstitialTime);

		// Moving the time back by just over 300000 ms (five minutes) makes the next win eligible;
		// the value can be at or after the first show only if a new show was recorded.
		GamePlayMap.lastInterstitialTime -= 300001;
		device.touch(MotionEvent.ACTION_UP, 160, 200);
		device.tap("Next");
		device.advance(1000);
		shoot(device, 160, 100);
		assertTrue(GamePlayMap.lastInterstitialTime >= shown);
	}
}
