/*
 * Plays the classic mode by starting GamePlay by class and driving it with touches and the clock.
 * start lets the activity settle, and shoot forces the colour of the loaded ball and fires it at a
 * point. board stops the game loop and puts the rows at fixed heights so that put can place balls
 * in known cells. The tests check where balls stick, which ones break or drop, the score, and what
 * is stored when a round ends.
 */
package com.pririvia.candyshootfunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.evrefen.commons.MyBall;
import com.evrefen.commons.MyRow;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

/** The classic mode, started by name as the README does, played by touches on its scene. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own device and screen stack.
	 */
	Device device = new Device();

	GamePlay start() {
		device.print = false;
		device.start(GamePlay.class);
		device.settle();
		return device.activity();
	}

	GamePlayBall shoot(GamePlay play, int colour, float x, float y) {
		// Keeps a reference to the ball being fired, since play.ball is replaced by the next ball
		// once the shot is gone.
		GamePlayBall shot = play.ball;
		shot.id = colour;
		device.touch(MotionEvent.ACTION_DOWN, x, y);
		device.touch(MotionEvent.ACTION_UP, x, y);
		device.advance(1000);
		return shot;
	}

	/** A still board: the loop stopped, the rows from y 103 down 22 apart, no ball on them. */
	GamePlay board() {
		GamePlay play = start();
		// With the loop task removed the rows stay still, so the heights set below hold.
		play.handler.removeCallbacks(play.loopTask);
		// Empties the cells so that only balls placed by put are on the board.
		play.clearBottomLine(play.bottomLine);
		int i = 0;
		// Walks down from the top row through RowBelow: row 0 at y 103, row 1 at 125, row 2 at
		// 147.
		for (MyRow row = play.bottomLine; row != null; row = row.RowBelow)
			row.y = 103 + 22 * i++;
		return play;
	}

	MyBall put(GamePlay play, MyRow row, int column, int colour) {
		// Adds the ball to the scene through addBall, then puts it in the cell so it counts as
		// part of the board.
		MyBall ball = play.addBall(new MyBall(colour, 0, 0, play.ballRegion));
		row.mMyCell[column].setBall(ball);
		return ball;
	}

	@Test
	public void roundRowsComeTouchesTurnAndShoot() {
		GamePlay play = start();
		device.advance(3000);
		// After 3 s the rows have slid into view, with topBall's y between 100 and 200.
		assertTrue(play.topBall.y > 100 && play.topBall.y < 200);
		device.touch(MotionEvent.ACTION_DOWN, 100, 250);
		// A touch left of centre turns both sprites by the same angle, more than 10 degrees the
		// negative way.
		assertTrue(play.spinSprite.getRotation() < -10);
		assertEquals(play.spinSprite.getRotation(), play.rotatingSprite.getRotation(), 0);
		GamePlayBall shot = play.ball;
		device.touch(MotionEvent.ACTION_UP, 100, 250);
		assertTrue(shot.isMoving());
		device.advance(2000);
		// stuck where it hit (its cell freed again when it broke with its colour)
		assertNotNull(shot.cell);
		assertTrue(shot.getY() < 300);
		// Once the shot lands the aim goes back to 0 and a new ball is loaded and on the scene.
		assertEquals(0, play.spinSprite.getRotation(), 0);
		assertNotSame(shot, play.ball);
		assertTrue(play.ball.getParent() != null);
		// a cleared board gets new rows
		play.clearBottomLine(play.bottomLine);
		device.advance(1000);
		assertTrue(play.topBall.y > 0 && play.topBall.y < 150);
	}

	@Test
	public void roundEndsAtTheAimLineStoresScoresAndStartsAgain() {
		GamePlay play = start();
		// The same preferences file the game writes its scores to.
		SharedPreferences prefs = play.getSharedPreferences("configs", Context.MODE_PRIVATE);
		int[] scores = { 40, 10 };
		for (int score : scores) {
			play.score = score;
			// Waits up to 40 s for the rows to reach the aim line and end the round, which stores
			// the score as the last one.
			for (int s = 0; s < 40 && prefs.getInt("LASTSCORE", -1) != score; s++)
				device.advance(1000);
			assertEquals(score, prefs.getInt("LASTSCORE", -1));
			// The best stays 40 after the round scoring 10, since 40 is the higher of the two.
			assertEquals(40, prefs.getInt("BESTSCORE", -1));
			device.advance(1000);
			// One second later a new round has begun: state 2, score 0, fresh rows near the top
			// and a loaded ball.
			assertEquals(2, play.state);
			assertEquals(0, play.score);
			assertTrue(play.topBall.y < 150);
			assertNotNull(play.ball.getParent());
		}
	}

	@Test
	public void bannerReportsToHandler() {
		GamePlay play = start();
		final List<Integer> messages = new ArrayList<Integer>();
		// Replacing the handler records the what codes the banner posts.
		play.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};
		assertTrue(play.adView.isShown());
		play.adView.loadAd(new AdRequest.Builder().build());
		device.settle();
		assertEquals(1, messages.size());
		assertEquals(1, (int) messages.get(0));
	}

	@Test
	public void twoOfAColourStayThreeBreakAndWhatHangsFromThemDrops() {
		GamePlay play = board();
		MyRow row0 = play.bottomLine, row1 = row0.RowBelow;
		// Row 0 gets colour 1 at column 5 and colour 2 at column 8; row 1 gets colour 3 at column
		// 7, which the later drop shows is held only by the colour-1 balls.
		MyBall top = put(play, row0, 5, 1), held = put(play, row0, 8, 2), hanging = put(play, row1, 7, 3);
		// The first colour-1 shot sticks at row 1, column 6 next to the top ball; two of a colour
		// don't break, so the score stays 0.
		GamePlayBall first = shoot(play, 1, 160, 100);
		assertSame(first, row1.mMyCell[6].icon);
		assertSame(top, row0.mMyCell[5].icon);
		assertSame(hanging, row1.mMyCell[7].icon);
		assertEquals(0, play.score);

		// The second shot makes three of colour 1, which break for 30 with the shot itself among
		// them, and the colour-3 ball left hanging falls.
		GamePlayBall second = shoot(play, 1, 160, 100);
		assertNull(row0.mMyCell[5].icon);
		assertNull(row1.mMyCell[6].icon);
		assertNull(top.getParent());
		assertNull(second.getParent());
		assertEquals(30, play.score);
		assertTrue(device.texts().contains("+30"));
		// The falling ball has left its cell and is already lower; a second later it is gone and
		// has added 20, for 50, while the colour-2 ball stays.
		assertNull(hanging.cell);
		assertTrue(hanging.getY() > 140);
		device.advance(1000);
		assertNull(hanging.getParent());
		assertEquals(50, play.score);
		assertSame(held, row0.mMyCell[8].icon);
		assertNotNull(held.getParent());
	}

	@Test
	public void aShotThatHitsNothingLeavesAtTheTop() {
		GamePlay play = board();
		// Only a ball at column 8, away from where shots at 160,100 stick.
		put(play, play.bottomLine, 8, 2);
		GamePlayBall shot = shoot(play, 1, 160, 100);
		// With nothing to hit the shot leaves at the top: off the scene, in no cell, no score, and
		// the next ball is loaded.
		assertNull(shot.getParent());
		assertNull(shot.cell);
		assertEquals(0, play.score);
		assertNotNull(play.ball.getParent());
	}
}
