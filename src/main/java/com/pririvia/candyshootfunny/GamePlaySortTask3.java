package com.pririvia.candyshootfunny;

/**
 * Re-sorts the game scene's children; an exception is printed and does not escape the run.
 */
class GamePlaySortTask3 implements Runnable {
	final GamePlay play;

	GamePlaySortTask3(GamePlay play) {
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
