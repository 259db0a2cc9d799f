package com.pririvia.candyshootfunny;

/**
 * Re-sorts the game scene's children and prints any exception instead of letting it escape.
 */
class GamePlaySortTask1 implements Runnable {
	final GamePlay play;

	GamePlaySortTask1(GamePlay play) {
		this.play = play;
	}

	@Override
	public void run() {
		try {
			play.scene.sortChildren();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
