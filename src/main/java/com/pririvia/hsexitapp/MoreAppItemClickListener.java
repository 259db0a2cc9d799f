/*
 * Forwards list item clicks to the activity's MoreAppAdapter by position, ignoring clicks made
 * before the adapter exists or with a negative position.
 */
package com.pririvia.hsexitapp;

import android.view.View;
import android.widget.AdapterView;

class MoreAppItemClickListener implements AdapterView.OnItemClickListener {
	final MoreAppActivity activity;
	
	MoreAppItemClickListener(MoreAppActivity moreAppActivity){
		activity = moreAppActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.adapter != null && position >= 0){
			activity.adapter.handleItemClick(position);
		}
	}

}
