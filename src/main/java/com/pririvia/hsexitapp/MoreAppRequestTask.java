/*
 * Fetches more-app data for MoreAppActivity and keeps any earlier AdBannerManager.moreAppXml when
 * the reply is null or empty. It then always posts the activity's refresh message.
 */
package com.pririvia.hsexitapp;

import com.pririvia.hsexitapp.common.HttpRequestTask;

class MoreAppRequestTask extends HttpRequestTask {

	final MoreAppActivity activity;
	
	MoreAppRequestTask(MoreAppActivity invokingActivity, String urlString) {
		super(urlString);
		activity = invokingActivity;
	}

	@Override
	public void onResponse(String responseString){
		if (responseString != null && !responseString.equals("")){
			AdBannerManager.moreAppXml = responseString;
		}
		
		// Sent even on failure, so populateList can hide the progress bar and show the error
		// layout.
		activity.handler.sendMessage(activity.handler.obtainMessage(activity.refreshWhat));
	}
}
