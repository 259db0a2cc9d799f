/*
 * Gathers screen, device and installed-package details and sends them to an ad server to get a
 * banner description. It also fetches more-app XML separately, and keeps both results in static
 * fields that the exit and more-app screens read. The banner reply arrives in BannerRequestTask,
 * which posts a message back through handler so loadBannerImage runs on the looper that built this
 * manager. That starts BannerImageTask, which stores the downloaded bitmap on the static banner.
 * showExitActivity launches ExitAppActivity with whatever has loaded so far, and release clears
 * the shared state for the owning activity only.
 */
package com.pririvia.hsexitapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.pririvia.hsexitapp.common.AppUtils;
import com.pririvia.hsexitapp.common.BannerInfo;
import com.pririvia.hsexitapp.common.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.a.a.d;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AdBannerManager {
	/**
	 * Shared with ExitAppActivity, BannerRequestTask and BannerImageTask; each new manager
	 * replaces it with a fresh BannerInfo, and release sets it to null.
	 */
	public static BannerInfo banner;
	/**
	 * Raw more-app reply, written by AltMoreAppRequestTask and MoreAppRequestTask and read by
	 * MoreAppActivity; null or empty means nothing has loaded.
	 */
	public static String moreAppXml;

	/**
	 * Both start true, and each is set false by its request task once a reply has been handled.
	 */
	public Boolean bannerLoading = true, moreAppLoading = true;

	Boolean screenVertical;
	Activity activity;
	String packageName, installedPackages, serverUrl;
	d response;
	int screenWidth, screenHeight;
	/**
	 * Passed to startActivityForResult; ExitAppActivity answers with RESULT_FIRST_USER on Yes or
	 * Back.
	 */
	int requestCode = 3333;

	final int bannerWhat = 1;
	/**
	 * Built in the field initializer, so it binds to the looper of the thread running the
	 * constructor, and loadBannerImage later runs on that thread.
	 */
	Handler handler = new AdBannerHandler(this);

	public AdBannerManager(Activity invokingAcitvity, Boolean vertical) {
		try {
			activity = invokingAcitvity;
			packageName = invokingAcitvity.getPackageName();
			screenVertical = vertical;
			DisplayMetrics displaymetrics = invokingAcitvity
					.getApplicationContext().getResources()
					.getDisplayMetrics();
			screenWidth = displaymetrics.widthPixels;
			screenHeight = displaymetrics.heightPixels;

			// Replaces any banner left by an earlier manager before the new request can fill it.
			banner = new BannerInfo();
			installedPackages = AppUtils.getInstalledPackages(
					invokingAcitvity.getApplicationContext(), true);
			serverUrl = "https://ads.example:8091/server.ashx";

			// Both requests start at once; an exception anywhere above skips them silently.
			requestBanners();
			requestMoreApps();
		} catch (Exception e) {
		}
	}

	public void requestBanners() {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Builds the form pairs the banner server reads: the screen mode goes as the string
			// True or False, and the size in pixels as text, e.g. 720 and 1280 become "720" and
			// "1280".
			nameValuePairs
					.add(new BasicNameValuePair("action", "ADSGetBanner"));
			nameValuePairs.add(new BasicNameValuePair("PackageName",
					packageName));
			nameValuePairs.add(new BasicNameValuePair("ScreenModeIsVertical",
					(screenVertical) ? "True" : "False"));
			nameValuePairs.add(new BasicNameValuePair("ScreenWidth",
					String.valueOf(screenWidth)));
			nameValuePairs.add(new BasicNameValuePair("ScreenHeight",
					String.valueOf(screenHeight)));
			DeviceInfo deviceInformation = new DeviceInfo(
					activity.getApplicationContext());
			nameValuePairs.add(new BasicNameValuePair("DeviceID",
					deviceInformation.deviceId));
			nameValuePairs.add(new BasicNameValuePair("ListPackageInstall",
					installedPackages));

			// The task runs on its own, and its reply comes back through
			// BannerRequestTask.onResponse.
			BannerRequestTask task = new BannerRequestTask(this, serverUrl,
					nameValuePairs);
			task.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void release(Activity releasingActivity) {
		// Only the activity that built this manager can clear it, and a null argument is ignored;
		// because banner and moreAppXml are static, this also empties what the exit screens would
		// show.
		if (releasingActivity == activity && releasingActivity != null) {
			try {
				serverUrl = null;
				installedPackages = null;
				activity = null;
				packageName = null;
				response = null;
				moreAppXml = null;
				requestCode = 0;
				screenVertical = null;

				// Drops the bitmap reference before the banner itself, so any other holder of this
				// BannerInfo no longer keeps the image.
				if (banner != null)
					banner.bitmap = null;

				banner = null;
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Called by BannerImageTask with true or false, and by BannerRequestTask with false when
	 * parsing fails; the body is empty.
	 */
	public void onBannerLoaded(Boolean success) {

	}

	public void requestMoreApps() {
		try {
			AltMoreAppRequestTask task = new AltMoreAppRequestTask(this,
					"http://altapps.example/server.ashx?action=ALTPMOREAPP&userId=admin");
			task.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by AltMoreAppRequestTask with false on a null or empty reply and with true otherwise;
	 * the body is empty.
	 */
	public void onMoreAppsLoaded(Boolean success) {

	}

	public void showExitActivity() {
		try {
			Intent i = new Intent(activity.getApplicationContext(),
					ExitAppActivity.class);
			// The package is sent only after the banner image has downloaded, so ExitAppActivity
			// links to that app only when the banner is actually shown.
			if (banner != null && banner.bitmap != null && banner.packageName != null)
				i.putExtra("strPackege", banner.packageName);
			i.putExtra("strXMLMoreAppData", moreAppXml);
			i.putExtra("ScreenModeIsVertical", screenVertical);
			// After release, activity is null, so this throws; the exception is printed and
			// nothing opens.
			activity.startActivityForResult(i, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void loadBannerImage() {
		try {
			// Returns without downloading when no link was parsed, e.g. when the server reply had
			// no Link value.
			if (banner == null || banner.link == null || banner.link.equals(""))
				return;

			// The constructor itself starts the download thread, so no reference needs to be kept.
			new BannerImageTask(this, banner.link);
		} catch (Exception e) {
		}
	}
}
