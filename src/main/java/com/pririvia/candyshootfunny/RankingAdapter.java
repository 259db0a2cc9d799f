/*
 * Supplies rows to the ranking list from the data object given at construction. getView inflates
 * item_ranking only for a view that is not being recycled and caches its three text views in a
 * RankingViewHolder. It then writes the 1-based rank and the entry's "UNAME" and "MAP" strings,
 * trimmed. When data is null or data.b() is not positive, the adapter reports no rows.
 */
package com.pririvia.candyshootfunny;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class RankingAdapter extends BaseAdapter {

	org.a.a.d data = null;
	Context context = null;

	public RankingAdapter(org.a.a.d data, Context context) {
		super();
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		if (data != null && data.b() > 0)
			return data.b();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		if (data != null && data.b() > 0)
			return (org.a.a.d) data.b(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingViewHolder holder;
		if (convertView == null) {
			LayoutInflater infalter = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalter.inflate(R.layout.item_ranking, null);
			holder = new RankingViewHolder(this);

			holder.rankView = (TextView) convertView
					.findViewById(R.id.item_tv_rank);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_tv_name);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.item_tv_score);
			convertView.setTag(holder);
		} else {
			holder = (RankingViewHolder) convertView.getTag();
		}

		try {
			// With no usable data, or an entry that is null or has a non-positive b(), the view is
			// returned with its text unchanged.
			if (data == null || data.b() <= 0)
				return convertView;

			org.a.a.d entry = (org.a.a.d) data.b(position);
			if (entry == null || entry.b() <= 0)
				return convertView;

			String name = "", score = "";

			// If reading a field throws, that field stays an empty string and the row is still
			// filled.
			try {
				name = entry.c("UNAME").trim();
			} catch (Exception e) {
			}

			try {
				score = entry.c("MAP").trim();
			} catch (Exception e) {
			}

			// Rank is 1-based: position 0 shows as "1. ".
			holder.rankView.setText((position + 1) + ". ");
			holder.nameView.setText(""+name);
			holder.scoreView.setText(""+score + " ");
		} catch (Exception ex) {
		}
		return convertView;
	}
}
