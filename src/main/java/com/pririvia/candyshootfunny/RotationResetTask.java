/*
 * Eases the map's rotating sprite back to zero in 10-degree steps every 200 ms, then calls
 * finishRotation.
 */
package com.pririvia.candyshootfunny;

class RotationResetTask implements Runnable {
	final GamePlayMap gameMap;
	
	RotationResetTask(GamePlayMap map){
		gameMap = map;
	}
	
	public void run(){
		try {
			if (gameMap.rotatingSprite.getRotation() != 0) {
				// Within 10 degrees of zero the sprite snaps to 0; for example, 25 goes to 15,
				// then 5, then 0.
				if (gameMap.rotatingSprite.getRotation() - 10 > 0) {
					gameMap.rotatingSprite.setRotation(gameMap.rotatingSprite.getRotation() - 10);
				} else if (gameMap.rotatingSprite.getRotation() + 10 < 0) {
					gameMap.rotatingSprite.setRotation(gameMap.rotatingSprite.getRotation() + 10);
				} else {
					gameMap.rotatingSprite.setRotation(0);
				}
			}
			if (gameMap.rotatingSprite.getRotation() != 0) {
				// The loop continues by re-posting the map's rotationTask field, not this
				// instance.
				gameMap.handler.postDelayed(gameMap.rotationTask, 200);
			} else {					
				gameMap.finishRotation();
			}
			
		} catch (Exception ex) {																			
			
		}
	}
}
