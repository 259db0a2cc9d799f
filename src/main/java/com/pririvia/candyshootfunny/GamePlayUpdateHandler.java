/*
 * Per-update hook that runs play.updateGame only while play.state is 2 and prints any exception
 * instead of propagating it; reset does nothing.
 */
package com.pririvia.candyshootfunny;

import org.anddev.andengine.c.b.b_2;

class GamePlayUpdateHandler implements b_2 {
	final GamePlay play;

	GamePlayUpdateHandler(GamePlay play) {
		this.play = play;
	}

	@Override
	public void reset() {

	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		
		if (play.state == 2) {
			try {
				this.play.updateGame();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
