package com.pririvia.candyshootfunny;

/**
 * Sorts the children of the game scene, printing any exception rather than letting it leave the
 * runnable.
 */
class GamePlaySortTask2 implements Runnable {
	final GamePlay play;

	GamePlaySortTask2(GamePlay play) {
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
