/*
 * Checks the rules the server screens rest on. With the server down, the map add slot, the ranking
 * and both more-apps screens fail and offer Try again, and startServerAndTryAgain brings the
 * server up only for the retry. The other tests call submitScore and F_LoadMap directly and read
 * back what the server recorded and what was stored. tearDown stops the server after each test.
 */
package com.pririvia.candyshootfunny;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.evrefen.commons.ConfigState;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;

/** The rules the server jobs rest on: what submitScore and F_LoadMap send and store, the failures. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {
	Context context = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		Device.stopServer();
	}

	@Test
	public void withTheServerDownEachScreenFailsAndTryAgainLoadsAgain() {
		// Clears the cached list so More apps has to ask the server, which is down.
		MoreAppActivity.appListData = "";
		ServerJobsTest.store(context, "Ann", 1);
		Device device = new Device();
		device.start(MenuAcitivty.class);
		device.tap("Play");
		device.item(50);
		assertEquals(List.of("Fail. Try again please!"), device.toasts);
		device.back();
		device.tap("Ranking");
		// The ranking shows the own name and map, with Try again in place of the list.
		assertEquals(List.of("Ann ", "1 ", "Try again", "Close"), device.texts());
		startServerAndTryAgain(device);
		assertEquals(List.of("Ann ", "1 ", "1. ", "Ann", "1 ", "Close"), device.texts());
		device.back();
		device.tap("More apps");
		assertEquals(List.of("Try again"), device.texts());
		startServerAndTryAgain(device);
		assertEquals(ServerJobsTest.APPS, device.texts());
		device.back();
		// Two backs from More apps reach the exit screen, whose More has its own failing load.
		device.back();
		device.tap("More");
		assertEquals(List.of("Try again"), device.texts());
		startServerAndTryAgain(device);
		assertEquals(ServerJobsTest.APPS, device.texts());
	}

	static void startServerAndTryAgain(Device device) {
		// The server runs only for the retry and starts with no players, so the ranking lists Ann
		// alone, and the next screen fails again.
		Device.startServer();
		Device.server.players.clear();
		device.tap("Try again");
		Device.stopServer();
	}

	@Test
	public void submitScoreSendsTheAverageRateOnlyWithADeviceIdAndAClearedMap() {
		Device.startServer();
		Device.server.players.clear();
		Device device = new Device();
		ServerJobsTest.store(context, "Ann", 1);
		// At map 1 with no rates no map has been cleared, so nothing is recorded.
		RankingActivity.submitScore(context);
		device.settle();
		ServerJobsTest.store(context, "Ann", 3, 3);
		// At map 3 with map 1 rated 3 but no device id, nothing is sent either.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		RankingActivity.submitScore(context);
		device.settle();
		assertTrue(Device.server.players.isEmpty());
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "host-device-1");
		RankingActivity.submitScore(context);
		device.settle();
		// With an id again, the rate 3 over maps 1 and 2, the ones before map 3, gives 1.5.
		assertArrayEquals(new String[] { "Ann", "3", "1.5" }, Device.server.players.get("host-device-1"));
	}

	@Test
	public void loadMapStoresTheMapsAfterTheStoredCount() throws Exception {
		Device.startServer();
		Device device = new Device();
		// With 53 stored, the first load adds maps 54 and 55 from the file's fourth and fifth
		// lines; the second finds nothing new, so the count stays 55.
		ConfigState.setTotalmap(context, 53);
		ConfigState.F_LoadMap(context);
		device.settle();
		ConfigState.F_LoadMap(context);
		device.settle();
		List<String> maps = Files.readAllLines(Paths.get("stubs/server/data/maps.txt"));
		assertEquals(55, ConfigState.getTotalmap(context));
		assertEquals(maps.get(3), new ConfigState().getMapString(context, 54));
		assertEquals(maps.get(4), new ConfigState().getMapString(context, 55));
	}
}
