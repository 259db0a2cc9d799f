/*
 * Submits the name field through F_OK when Enter is pressed down.
 */
package com.pririvia.candyshootfunny;

import android.view.KeyEvent;
import android.view.View;

class NameInputKeyListener implements View.OnKeyListener {
	final InputNameActivity activity;
	
	NameInputKeyListener(InputNameActivity activity){
		this.activity = activity;
	}
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
			activity.F_OK(activity.nameField);
		}
		// Returning false lets the view still handle every key, Enter included.
		return false;
	}
}
