/*
 * Forwards a tapped list position to the activity's adapter. Taps are ignored while no adapter is
 * set or when the position is negative.
 */
package com.pririvia.candyshootfunny;

import android.view.View;
import android.widget.AdapterView;

class MoreAppItemClickListener implements AdapterView.OnItemClickListener {
	final MoreAppActivity activity;
	
	MoreAppItemClickListener(MoreAppActivity activity){
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id){
		if(activity.adapter != null && position >= 0){
			activity.adapter.handleItemClick(position);
		}
	}
}
