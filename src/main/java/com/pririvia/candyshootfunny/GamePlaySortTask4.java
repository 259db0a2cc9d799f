package com.pririvia.candyshootfunny;

/**
 * Sorts the game scene's children again, printing any failure instead of throwing it.
 */
class GamePlaySortTask4 implements Runnable {
	final GamePlay play;

	GamePlaySortTask4(GamePlay play) {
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
