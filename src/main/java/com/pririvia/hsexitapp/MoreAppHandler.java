/*
 * Runs populateList on the activity's looper when the activity's refreshWhat message arrives;
 * other messages are ignored.
 */
package com.pririvia.hsexitapp;

import android.os.Handler;
import android.os.Message;

class MoreAppHandler extends Handler {

	final MoreAppActivity activity;
	
	MoreAppHandler(MoreAppActivity invokingActivity) {
		activity = invokingActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == activity.refreshWhat){
			activity.populateList();
		}
	}
}
