package com.pririvia.candyshootfunny;

/**
 * Runs on the UI thread after the second popup's animation ends, and shows the interstitial only
 * if it has loaded.
 */
final class SecondPopupInterstitialTask implements Runnable {
	final ScoreMapPopupAnimListener listener;
	
	SecondPopupInterstitialTask(ScoreMapPopupAnimListener listener){
		this.listener = listener;
	}
	
	public void run() {
		long currentTime = System.currentTimeMillis();
		// show the interstitial at most once every five minutes
		if (listener.task.gameMap.interstitialLoaded
				&& (listener.task.gameMap.lastInterstitialTime == 0 || currentTime
						- listener.task.gameMap.lastInterstitialTime > 300000L)) {
			// The show time is recorded first; 0 means no interstitial has been shown before.
			listener.task.gameMap.lastInterstitialTime = currentTime;
			listener.task.gameMap.interstitial.show();
		}
	}
}
