/*
 * Clears the current round. It removes the pending ball and the pending sprite, clears the bottom
 * line and resets the scene, then sends message 3 so that the game handler starts the next round.
 */
package com.pririvia.candyshootfunny;

class GamePlayResetTask implements Runnable {
	final GamePlay play;

	GamePlayResetTask(GamePlay play) {
		this.play = play;
	}

	@Override
	public void run() {
		// clear resetting ball

		try{
			if (play.pendingBall != null){
				
				play.removeSprite(play.pendingBall);
				play.pendingBall = null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			if (play.pendingSprite != null){
				play.removeSprite(play.pendingSprite);
				play.pendingSprite = null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		play.clearBottomLine(play.bottomLine);
		try{
			play.scene.reset();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Removal and scene-reset failures are caught above, so the next round is still requested
		// after them.
		play.handler.sendMessage(play.handler.obtainMessage(3));
	}
}
