/*
 * Runs the screens that call the server against a server that Device starts before each test and
 * stops after it. store writes a player name, the unlocked map and map rates, so each test
 * controls what the game sends. The tests check the texts shown and what the server recorded under
 * each device id. setUp clears the server's players and the cached app list so no test sees data
 * left by an earlier one.
 */
package com.pririvia.candyshootfunny;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ListView;

import com.evrefen.commons.ConfigState;
import com.pririvia.hsexitapp.AdBannerManager;
import com.pririvia.hsexitapp.ExitIds;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;

/** The jobs of the game's screens that talk to the server, through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	static final List<String> APPS = List.of("Bubble Garden", "Marble Run 3D", "Word Orchard", "Tiny Chess");
	Context context = RuntimeEnvironment.getApplication();
	Device device;

	@Before
	public void setUp() {
		Device.startServer();
		Device.server.players.clear();
		// An empty cache makes More apps fetch the list instead of showing one kept from an
		// earlier test.
		MoreAppActivity.appListData = "";
	}

	@After
	public void tearDown() {
		Device.stopServer();
	}

	static void store(Context context, String name, int map, int... rates) {
		ConfigState config = new ConfigState();
		config.setPlayerName(name);
		config.setMap(map);
		config.update(context);
		// Rates go to maps 1, 2, 3 and so on, in the order given.
		for (int i = 0; i < rates.length; i++)
			config.setMapRate(context, i + 1, rates[i]);
	}

	@Test
	public void rankingShowsTheBestPlayersWithTheOwnMapAndAverageRateSent() {
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "bob-device");
		store(context, "Bob", 6, 1, 1, 1, 1, 1);
		// Bob's score goes out under his own device id, and settle lets the send finish before
		// Ann's data replaces his.
		RankingActivity.submitScore(context);
		device = new Device();
		device.settle();
		// Ann has no name stored yet, so Ranking asks for it first; her rates 3, 2 and 1 average
		// 2.0, and Bob's five 1s average 1.0.
		store(context, "", 4, 3, 2, 1);
		device.start(MenuAcitivty.class);
		device.tap("Ranking");
		device.type("Ann");
		device.tap("OK");
		// Her own name and map come first, then the players by rank: Bob on map 6 first, Ann on
		// map 4 second.
		assertEquals(List.of("Ann ", "4 ", "1. ", "Bob", "6 ", "2. ", "Ann", "4 ", "Close"), device.texts());
		assertArrayEquals(new String[] { "Ann", "4", "2.0" }, Device.server.players.get("host-device-1"));
		assertArrayEquals(new String[] { "Bob", "6", "1.0" }, Device.server.players.get("bob-device"));
	}

	@Test
	public void bannerAndRankingRequestsWithTheDeviceIdGoOverTls() {
		// plain HTTP now reaches no server, only the HTTPS proxy setting stays
		System.clearProperty("http.proxyHost");
		device = new Device();
		device.start(MenuAcitivty.class);
		device.settle();
		// No listed app is installed, so the banner is the first app on the list.
		assertEquals("com.example.bubblegarden", AdBannerManager.banner.packageName);
		device.tap("Ranking");
		device.type("Ann");
		device.tap("OK");
		// With no map rated and map 1 unlocked, Ann is recorded with map 1 and average 0.0.
		assertArrayEquals(new String[] { "Ann", "1", "0.0" }, Device.server.players.get("host-device-1"));
	}

	@Test
	public void moreAppsListsTheServersAppsKeepsThemAndOpensTheStorePage() {
		device = new Device();
		device.start(MenuAcitivty.class);
		device.tap("More apps");
		assertEquals(APPS, device.texts());
		ListView list = device.activity().findViewById(R.id.hsea_lv_moreapp);
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(ExitIds.moreItemIcon)).getDrawable());
		device.item(1);
		// Picking item 1 opens that app's store page through an external intent.
		assertEquals("market://details?id=com.example.marblerun", device.external.get(0).getDataString());
		// With the server stopped, More apps still lists the apps, from the list kept after the
		// first load.
		Device.stopServer();
		device.back();
		device.tap("More apps");
		assertEquals(APPS, device.texts());
	}

	@Test
	public void addSlotWithFiftyMapsStoresTheServersNextMaps() throws Exception {
		device = new Device();
		device.start(MenuAcitivty.class);
		device.tap("Play");
		// The add slot at cell 50 stores the server's maps after the 50 already stored; the add
		// slot, now at cell 55, finds nothing new.
		device.item(50);
		device.item(55);
		assertEquals(List.of("Successfull!", "Haven't new map. Try again later!"), device.toasts);
		assertEquals(55, ConfigState.getTotalmap(context));
		// The server's maps file holds the new maps in order, so map 51 is its first line and map
		// 55 its fifth.
		List<String> maps = Files.readAllLines(Paths.get("stubs/server/data/maps.txt"));
		assertEquals(maps.get(0), new ConfigState().getMapString(context, 51));
		assertEquals(maps.get(4), new ConfigState().getMapString(context, 55));
	}
}
