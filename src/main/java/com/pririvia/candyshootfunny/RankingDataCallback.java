package com.pririvia.candyshootfunny;

class RankingDataCallback extends com.pririvia.hsexitapp.common.HttpRequestTask {
	final RankingActivity activity;

	RankingDataCallback(RankingActivity activity, String pUrl) {
		super(pUrl);
		this.activity = activity;
	}

	@Override
	public void onResponse(String pData) {
		// A null or empty reply leaves activity.rankingData unchanged; the handler is still
		// notified.
		if (pData != null && !pData.equals(""))
			activity.rankingData = pData;
		activity.handler.sendMessage(activity.handler.obtainMessage(1));
	}
}
