/*
 * Drives GamePlayMap through Device and checks play: three of a colour clear and score, balls held
 * only by cleared ones fall, a shot bounces off the side wall, a win keeps only the better rate
 * and score and asks for more maps, and the lowest row pauses at the bottom line before the game
 * ends.
 */
package com.pririvia.candyshootfunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.evrefen.commons.ConfigState;
import com.evrefen.commons.MyBall;
import com.evrefen.commons.MyRow;
import com.sun.net.httpserver.HttpServer;

import host.Device;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a map is played by, on the game screen with one stored map. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayMapRulesTest {
	/**
	 * Adds map after any stored maps, starts the game screen and runs 1000 ms before returning.
	 */
	static Device game(String map) {
		ConfigState.addMapString(GamePlayMapTest.context(), new String[] { map });
		Device device = new Device();
		device.print = false;
		device.start(GamePlayMap.class);
		device.advance(1000);
		return device;
	}

	@Test
	public void twoOfAColourStayAndThreeGo() {
		Device device = game("00001000000");
		GamePlayMap game = device.activity();
		MyBall first = game.board.mMyCell[4].icon;
		GamePlayMapTest.shoot(device, first.XX(), first.YY());
		assertEquals(2, game.colours().size());
		assertEquals(0, game.score);
		// The first shot leaves a pair that stays and scores nothing; this second shot makes
		// three, which clear for 30 and leave the scene.
		GamePlayMapTest.shoot(device, first.XX(), first.YY());
		assertEquals(0, game.colours().size());
		assertEquals(30, game.score);
		assertNull(first.getParent());
	}

	@Test
	public void aHangingBallDropsAndAHeldOneStays() {
		// the 2 under the pair of 1s, and the 3 under it, hang from the pair only; the 3-2-3 chain
		// on the right hangs from the top row
		Device device = game("00001100300,00002002000,00003000300");
		GamePlayMap game = device.activity();
		MyRow third = game.board.RowBelow.RowBelow;
		MyBall hanging = third.mMyCell[4].icon, held = third.mMyCell[8].icon;
		// Sets the shot's colour to 1 so it joins the pair of 1s.
		game.currentBall.id = 1;
		GamePlayMapTest.shoot(device, 160, 100);
		// Three matched at 10 each plus the two hanging balls at 20 each: 30 + 40 = 70.
		assertEquals(30 + 2 * 20, game.score);
		assertNull(third.mMyCell[4].icon);
		assertNull(hanging.getParent());
		// The right-hand 3 is held from the top row, so the same ball stays in its cell and in the
		// scene.
		assertSame(held, third.mMyCell[8].icon);
		assertNotNull(held.getParent());
		assertEquals(3, game.colours().size());
	}

	@Test
	public void aShotBouncesOffTheSideWall() {
		Device device = game("10000000000");
		GamePlayMap game = device.activity();
		BallSprite ball = game.currentBall;
		device.touch(MotionEvent.ACTION_DOWN, 300, 300);
		device.touch(MotionEvent.ACTION_UP, 300, 300);
		float right = 0;
		for (int i = 0; i < 30; i++) {
			device.advance(50);
			right = Math.max(right, ball.XX());
		}
		// The ball passed x 290 toward the right wall, came back under 250 and ended in the top
		// row.
		assertTrue(right > 290);
		assertTrue(ball.XX() < 250);
		assertSame(game.board, ball.cell.myRow);
	}

	@Test
	public void aWinKeepsTheBetterOnlyAndFetchesTheNextMaps() throws Exception {
		final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			asked.add(exchange.getRequestURI().getQuery());
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		// the score goes to the server stand-in over HTTPS, the maps are asked of this one
		Device.startServer();
		Device.server.players.clear();
		// Plain-HTTP requests go through the local server as proxy, which records each query and
		// answers 404.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			// Map 1 already has score 1000 and rate 1, with MAP at 5.
			GamePlayMapTest.context().getSharedPreferences("configs", Context.MODE_PRIVATE).edit().putInt("MAP", 5)
					.putInt("MAP_SCORE_1", 1000).putInt("MAP_RATE_1", 1).commit();
			Device device = game("00001100000");
			GamePlayMapTest.shoot(device, 160, 100);
			ConfigState saved = GamePlayMapTest.saved();
			// The win raises the rate to 3, but its 30 does not beat 1000, so only the rate
			// changes; MAP stays 5.
			assertEquals(3, saved.getMapRate(GamePlayMapTest.context(), 1));
			assertEquals(1000, saved.getMapScore(GamePlayMapTest.context(), 1));
			assertEquals(30, saved.getLastScore());
			assertEquals(5, saved.getMap());
			// The request for more maps carries the stored total of 1.
			assertTrue(asked.toString(), asked.contains("action=CSMGETMAP&TotalMap=1"));
			assertEquals("5", Device.server.players.get("host-device-1")[1]);
		} finally {
			Device.stopServer();
			server.stop(0);
		}
	}

	@Test
	public void theLowestRowWaitsAtTheLineAndLosesWhenItCrosses() {
		Device device = game("1,01");
		GamePlayMap game = device.activity();
		// Up to 200 steps of 500 ms, stopping once reachedBottom is set.
		for (int i = 0; i < 200 && !game.reachedBottom; i++)
			device.advance(500);
		float y = game.lastBall.y;
		device.advance(2500);
		// For 2.5 s after reaching the line, the lowest ball does not move and gameState is 2.
		assertEquals(y, game.lastBall.y, 0);
		assertEquals(2, game.gameState);
		device.advance(3000);
		// 3 s later gameState is 1, and the lowest ball's y plus 26 is past the line while the top
		// row's is not.
		assertEquals(1, game.gameState);
		assertTrue(game.lastBall.y + 26 > game.bottomLine.getY());
		assertTrue(game.board.y + 26 < game.bottomLine.getY());
	}
}
