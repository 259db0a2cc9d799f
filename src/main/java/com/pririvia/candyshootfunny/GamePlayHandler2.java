/*
 * Message handler for the game screen: message 3 starts the next round, and every other code is
 * ignored.
 */
package com.pririvia.candyshootfunny;

import android.os.Handler;
import android.os.Message;

class GamePlayHandler2 extends Handler {
	final GamePlay play;

	GamePlayHandler2(GamePlay play) {
		this.play = play;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			play.startNextRound();
			break;
		}
	}
}
