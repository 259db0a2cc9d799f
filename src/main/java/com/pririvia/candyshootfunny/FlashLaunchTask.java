/*
 * Opens MenuAcitivty with the extra "NotResult" set to true and then finishes the current
 * activity, swallowing any exception.
 */
package com.pririvia.candyshootfunny;

import android.content.Intent;

class FlashLaunchTask implements Runnable {
	final FlashActivity activity;

	FlashLaunchTask(FlashActivity activity) {
		this.activity =activity;
	}

	@Override
	public void run() {
		try {
			Intent intent = new Intent(activity, MenuAcitivty.class);
			intent.putExtra("NotResult", true);
			activity.startActivity(intent);
			activity.finish();
		} catch (Exception e) {
		}
	}
}
