/*
 * Counts the activity's countdownSeconds down by one per run and posts message 4 after each step;
 * once the value is zero or below, it posts message 2 and cancels itself.
 */
package com.pririvia.candyshootfunny;

import java.util.TimerTask;

class FlashCountdownTask extends TimerTask {
	final FlashActivity activity;

	FlashCountdownTask(FlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.countdownSeconds <= 0) {
				activity.uiHandler
						.sendMessage(activity.uiHandler.obtainMessage(2));
				this.cancel();
			} else {
				activity.countdownSeconds--;
				activity.uiHandler
						.sendMessage(activity.uiHandler.obtainMessage(4));
			}
		} catch (Exception e) {
		}
	}
}
