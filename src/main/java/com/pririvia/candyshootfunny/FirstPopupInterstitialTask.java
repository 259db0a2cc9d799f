/*
 * Runs on the UI thread after the first popup's animation ends, and shows the map's interstitial
 * if one has loaded.
 */
package com.pririvia.candyshootfunny;

final class FirstPopupInterstitialTask implements Runnable {
	final FirstStarHintAnimListener listener;
	
	FirstPopupInterstitialTask(FirstStarHintAnimListener listener){
		this.listener = listener;
	}
	
	public void run() {
		long currentTime = System.currentTimeMillis();
		// show the interstitial at most once every five minutes
		if (listener.task.gameMap.interstitialLoaded
				&& (listener.task.gameMap.lastInterstitialTime == 0 || currentTime
						- listener.task.gameMap.lastInterstitialTime > 300000L)) {
			// The time is stamped before showing the ad; a value of 0 means no interstitial has
			// been shown yet.
			listener.task.gameMap.lastInterstitialTime = currentTime;
			listener.task.gameMap.interstitial.show();
		}

	}
}
