/*
 * Turns play.spinSprite back toward zero by 10 degrees per run and reposts itself every 200 ms
 * until the rotation is zero. It then calls play.onRotationDone.
 */
package com.pririvia.candyshootfunny;

class GamePlayRotationResetTask implements Runnable {
	final GamePlay play;

	GamePlayRotationResetTask(GamePlay play) {
		this.play = play;
	}

	@Override
	public void run() {
		 
		try{
			// reset rotation
			if (play.spinSprite.getRotation() != 0) {
				// Example: 25 becomes 15, then 5, then snaps to 0, because neither 5 - 10 > 0 nor
				// 5 + 10 < 0 holds.
				if (play.spinSprite.getRotation() - 10 > 0)
					play.spinSprite.setRotation(play.spinSprite.getRotation() - 10);
				else if (play.spinSprite.getRotation() + 10 < 0)
					play.spinSprite.setRotation(play.spinSprite.getRotation() + 10);
				else
					play.spinSprite.setRotation(0);
			}

			if (play.spinSprite.getRotation() != 0)
				play.handler.postDelayed(play.rotationResetTask, 200);
			else
				play.onRotationDone();
			
		}catch(Exception e){
		}
	}
}
