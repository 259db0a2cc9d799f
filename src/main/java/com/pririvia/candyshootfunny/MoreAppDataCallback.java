package com.pririvia.candyshootfunny;

class MoreAppDataCallback extends com.pririvia.hsexitapp.common.HttpRequestTask {
	final MoreAppActivity activity;

	MoreAppDataCallback(MoreAppActivity activity, String pUrl) {
		super(pUrl);
		this.activity = activity;
	}

	@Override
	public void onResponse(String pData) {
		// A null or empty reply keeps the previous appListData; message 1 is sent either way.
		if (pData != null && !pData.equals(""))
			MoreAppActivity.appListData = pData;
		activity.handler.sendMessage(activity.handler.obtainMessage(1));
	}
}
