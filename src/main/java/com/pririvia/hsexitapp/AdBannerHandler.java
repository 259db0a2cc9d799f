/*
 * Receives messages on the looper that built it and, for what value 1 (the manager's bannerWhat),
 * starts the manager's banner image load.
 */
package com.pririvia.hsexitapp;

import android.os.Handler;
import android.os.Message;

class AdBannerHandler extends Handler {

	final AdBannerManager adManager;

	AdBannerHandler(AdBannerManager manager) {
		adManager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg == null)
			return;

		try {
			switch (msg.what) {
			case 1:
				adManager.loadBannerImage();
				break;
			}
		} catch (Exception e) {
			// Printing here keeps an exception from loadBannerImage from escaping the looper.
			e.printStackTrace();
		}
	}

}
