/*
 * Closes the menu activity when message 1 or 2 arrives. Both call finish, and other codes are
 * ignored.
 */
package com.pririvia.candyshootfunny;

import android.os.Handler;
import android.os.Message;

class MenuHandler extends Handler {
	final MenuAcitivty activity;
	
	MenuHandler(MenuAcitivty activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
			activity.finish();

			break;
        case 2:
			activity.finish();
						
			break;
		}
    }
}
