/*
 * Gives the map's pending sprite a random z-index from 0 to 4, clears the pending reference and
 * re-sorts the scene.
 */
package com.pririvia.candyshootfunny;

import java.util.Random;

class PendingSpriteTask implements Runnable {
	final GamePlayMap gameMap;
	
	PendingSpriteTask(GamePlayMap map){
		gameMap = map;
	}
	
	public void run(){
		try{
			gameMap.pendingSprite.setZIndex(new Random()
					.nextInt(5));
			gameMap.pendingSprite = null;
			gameMap.scene.sortChildren();
		}catch (Exception ex){
			ex.printStackTrace();
		}
		// The board is refreshed even if the steps above throw.
		gameMap.refreshBoard();
	}
}
