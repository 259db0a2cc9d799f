/*
 * Holds the rank, name and score text views of one ranking row, so getView can refill them without
 * looking them up again.
 */
package com.pririvia.candyshootfunny;

import android.widget.TextView;

class RankingViewHolder {
	public TextView rankView, nameView, scoreView;
	final RankingAdapter adapter;

	RankingViewHolder(RankingAdapter adapter) {
		this.adapter = adapter;
	}
}
