/*
 * Keeps the map's interstitialLoaded flag in step with load results, which the popup tasks read,
 * and requests a new ad whenever one is closed.
 */
package com.pririvia.candyshootfunny;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener extends AdListener {
	final GamePlayMap gameMap;

	InterstitialAdListener(GamePlayMap map){
		gameMap = map;
	}
	
	public void onAdClosed(){
		super.onAdClosed();
		gameMap.interstitial.loadAd(new AdRequest.Builder().build());
	}
	
	 public void onAdFailedToLoad(int errorCode) {				
		 gameMap.interstitialLoaded = false;
	}

	 public void onAdLoaded() {
		 gameMap.interstitialLoaded = true;
	 }
}
