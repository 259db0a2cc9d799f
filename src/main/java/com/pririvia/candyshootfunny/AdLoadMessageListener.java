/*
 * Passes banner ad load results to the game map's handler, sending message 1 when an ad loads and
 * message 2 when loading fails.
 */
package com.pririvia.candyshootfunny;

import com.google.android.gms.ads.AdListener;

class AdLoadMessageListener extends AdListener {
	final GamePlayMap gameMap;

	AdLoadMessageListener(GamePlayMap map){
		gameMap = map;
	}
	public void onAdFailedToLoad(int errorCode){
		super.onAdFailedToLoad(errorCode);
		gameMap.handler.sendMessage(gameMap.handler.obtainMessage(2));
	}
	
	public void onAdLoaded(){
		super.onAdLoaded();
		gameMap.handler.sendMessage(gameMap.handler.obtainMessage(1));
	}
}
