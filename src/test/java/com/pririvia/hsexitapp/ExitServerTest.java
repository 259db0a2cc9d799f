/*
 * Checks the exit library against the server that Device starts. With one listed app marked as
 * installed, the banner shows another; tapping it opens that app's store page, and More lists all
 * the server's apps, including the installed one.
 */
package com.pririvia.hsexitapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.pririvia.candyshootfunny.MenuAcitivty;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;

/** The exit library through the server stand-in: its banner, and More with its app list. */
@RunWith(RobolectricTestRunner.class)
public class ExitServerTest {

	@After
	public void tearDown() {
		Device.stopServer();
	}

	@Test
	public void exitScreenShowsABannerOfAnAppNotInstalledAndMoreListsTheApps() {
		Device.startServer();
		// Installing the first listed app's package makes the banner skip it and show the second.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.bubblegarden";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		Device device = new Device();
		device.start(MenuAcitivty.class);
		device.settle();
		device.back();
		assertEquals("com.example.marblerun", AdBannerManager.banner.packageName);
		assertNotNull(AdBannerManager.banner.bitmap);
		// Tapping the banner area opens the store page of the app it shows.
		device.tap(ExitIds.imageViewLayout);
		assertEquals("market://details?id=com.example.marblerun", device.external.get(0).getDataString());
		device.tap("More");
		assertEquals(List.of("Bubble Garden", "Marble Run 3D", "Word Orchard", "Tiny Chess"), device.texts());
		// Item 2 is the third app, and its store page is the second external intent.
		device.item(2);
		assertEquals("market://details?id=com.example.wordorchard", device.external.get(1).getDataString());
	}
}
