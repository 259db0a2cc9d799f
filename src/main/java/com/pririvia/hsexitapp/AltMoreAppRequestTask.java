/*
 * Fetches more-app data from a fixed URL and stores the reply in the shared
 * AdBannerManager.moreAppXml, even when it is null or empty, then reports success or failure to
 * the owning manager.
 */
package com.pririvia.hsexitapp;

import com.pririvia.hsexitapp.common.HttpRequestTask;

class AltMoreAppRequestTask extends HttpRequestTask {
	final AdBannerManager owner;

	AltMoreAppRequestTask(AdBannerManager invokingObject, String urlString) {
		super(urlString);
		
		owner = invokingObject;
	}

	@Override
	public void onResponse(String responseString) {
		try{
			AdBannerManager.moreAppXml = responseString;
			owner.moreAppLoading = false;
			if (AdBannerManager.moreAppXml == null || AdBannerManager.moreAppXml.equals("")){
				owner.onMoreAppsLoaded(false);
			}else{
				owner.onMoreAppsLoaded(true);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
