/*
 * Caches the five child views of an item_map cell so MapAdapter can skip repeated findViewById
 * lookups.
 */
package com.evrefen.commons;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	public LinearLayout ll_bg;
	public ImageView iv_star3;
	public ImageView iv_star2;
	public ImageView iv_star1;
	public TextView tv_map;
}
