/*
 * Feeds an AdapterView with one cell per stored map plus a trailing "add" cell, built from the
 * item_map layout. The unlock count and the map total are read once, in the constructor, so later
 * changes show only in a new adapter. Unlocked cells show their number and filled stars from the
 * stored rate. Locked cells show a hint background with no number or stars. Inflated views are
 * reused through ViewHolder tags.
 */
package com.evrefen.commons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririvia.candyshootfunny.R;

public class MapAdapter extends BaseAdapter {
	Context context = null;
	ConfigState config = null;
	int mapLock = 1;
	int totalmap = 0;
	public MapAdapter(Context aContext) {
		this.context = aContext;
		inflater = LayoutInflater.from(aContext);
		config = new ConfigState();
		config.load(this.context);
		mapLock = config.getMap();
		
		// one extra cell for the "add map" slot
		totalmap = ConfigState.getTotalmap(aContext)+1;
	}
	/**
	 * getView needs the inflater for fresh cells and the context for rate lookups, so call this
	 * only once the adapter is no longer shown.
	 */
	public void F_ClearnData(){
		this.context = null;
		inflater = null;
	}
	@Override
	public int getCount() {
		return totalmap;
	}

	@Override
	public Object getItem(int position) {
		// Items carry no object; callers must work from the position, which getItemId returns
		// unchanged.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView ==null) {
			convertView = inflater.inflate(R.layout.item_map, null);
			holder = new ViewHolder();
			holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.item_map_ll_bg);
			holder.tv_map = (TextView) convertView.findViewById(R.id.tv_map);
			holder.iv_star1 = (ImageView) convertView.findViewById(R.id.iv_star1);
			holder.iv_star2 = (ImageView) convertView.findViewById(R.id.iv_star2);
			holder.iv_star3 = (ImageView) convertView.findViewById(R.id.iv_star3);
			convertView.setTag(holder);
		} else {
			holder =(ViewHolder) convertView.getTag();
		}
		// Each branch sets both visibility and backgrounds because a recycled view may still carry
		// the previous cell's state.
		try {
			if (position+1==totalmap) {
				holder.tv_map.setText("");
				holder.ll_bg.setBackgroundResource(R.drawable.bgmap_add);
				holder.iv_star1.setVisibility(View.GONE);
				holder.iv_star2.setVisibility(View.GONE);
				holder.iv_star3.setVisibility(View.GONE);
			} else {
				// With mapLock 3, positions 0 to 2 show 1 to 3, and position 3 onward shows the
				// locked background.
				if (position+1<=mapLock) {
					holder.tv_map.setText((position+1)+"");
					holder.ll_bg.setBackgroundResource(R.drawable.bgmap);
					holder.iv_star1.setVisibility(View.VISIBLE);
					holder.iv_star2.setVisibility(View.VISIBLE);
					holder.iv_star3.setVisibility(View.VISIBLE);
					switch (config.getMapRate(context,(position+1))) {
					case 1:
						holder.iv_star1.setBackgroundResource(R.drawable.starsmall);
						holder.iv_star2.setBackgroundResource(R.drawable.starsmallhint);
						holder.iv_star3.setBackgroundResource(R.drawable.starsmallhint);
						break;
					case 2:
						holder.iv_star1.setBackgroundResource(R.drawable.starsmall);
						holder.iv_star2.setBackgroundResource(R.drawable.starsmall);
						holder.iv_star3.setBackgroundResource(R.drawable.starsmallhint);
						break;
					case 3:
						holder.iv_star1.setBackgroundResource(R.drawable.starsmall);
						holder.iv_star2.setBackgroundResource(R.drawable.starsmall);
						holder.iv_star3.setBackgroundResource(R.drawable.starsmall);
						break;
					// A rate of 0, or any value outside 1 to 3, shows three hint stars.
					default:
						holder.iv_star1.setBackgroundResource(R.drawable.starsmallhint);
						holder.iv_star2.setBackgroundResource(R.drawable.starsmallhint);
						holder.iv_star3.setBackgroundResource(R.drawable.starsmallhint);
						break;
					}
				} else {
					holder.tv_map.setText("");
					holder.ll_bg.setBackgroundResource(R.drawable.bgmaphint);
					holder.iv_star1.setVisibility(View.GONE);
					holder.iv_star2.setVisibility(View.GONE);
					holder.iv_star3.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		return convertView;
	}
	LayoutInflater inflater;
}
