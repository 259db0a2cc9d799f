/*
 * Passes ad load results to the game's handler, running the base listener first: a successful load
 * sends message 1 and a failure sends message 2.
 */
package com.pririvia.candyshootfunny;

import com.google.android.gms.ads.AdListener;

class GamePlayAdListener extends AdListener {
	final GamePlay play;

	GamePlayAdListener(GamePlay play) {
		this.play = play;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		play.handler.sendMessage(play.handler.obtainMessage(2));
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		play.handler.sendMessage(play.handler.obtainMessage(1));
	}
}
