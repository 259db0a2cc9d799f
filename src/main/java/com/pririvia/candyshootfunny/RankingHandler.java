/*
 * Handler for the ranking screen: message 1, sent after ranking data is fetched, rebuilds the
 * ranking list, and other codes are ignored.
 */
package com.pririvia.candyshootfunny;

import android.os.Handler;
import android.os.Message;

class RankingHandler extends Handler {
	final RankingActivity activity;

	RankingHandler(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.populateRankingList();
			break;
		}
	}

}
