/*
 * Gives the pending ball a random z-index from 0 to 4, clears play.pendingBall and re-sorts the
 * scene, then calls play.onSortDone even if those steps threw.
 */
package com.pririvia.candyshootfunny;

import java.util.Random;

class GamePlayCleanupTask implements Runnable {
	final GamePlay play;

	GamePlayCleanupTask(GamePlay play) {
		this.play = play;
	}

	@Override
	public void run() {
		 
		try{
			play.pendingBall.setZIndex((new Random()).nextInt(5));
			this.play.pendingBall = null;
			play.scene.sortChildren();
		}catch(Exception e){
			e.printStackTrace();
		}
		play.onSortDone(); 
	}
}
