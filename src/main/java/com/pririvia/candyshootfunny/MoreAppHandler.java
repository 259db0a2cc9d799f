/*
 * Reloads the more-apps list when message 1 arrives; other message codes do nothing.
 */
package com.pririvia.candyshootfunny;

import android.os.Handler;
import android.os.Message;

class MoreAppHandler extends Handler{
	final MoreAppActivity activity;
	
	MoreAppHandler(MoreAppActivity activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
        	activity.loadAppList();				
			break;
		}
    }
}
