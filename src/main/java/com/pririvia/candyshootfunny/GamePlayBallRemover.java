/*
 * Retires a shot ball. It unregisters the ball's update handler, detaches the ball's sprite and
 * the ball itself from the scene, hiding either one if detaching throws, and frees the cell the
 * ball occupied.
 */
package com.pririvia.candyshootfunny;

class GamePlayBallRemover implements Runnable {
	final GamePlay play;
	private final GamePlayBall ball;

	GamePlayBallRemover(GamePlay play, GamePlayBall ball) {
		this.play = play;
		this.ball = ball;
	}

	@Override
	public void run() {
		if (this.ball != null) {
			
			if(this.ball.updateHandler != null){
				try{
					this.ball.unregisterUpdateHandler(this.ball.updateHandler);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			if(this.ball.sprite != null){
				try{
					play.scene.detachChild(this.ball.sprite);
				}catch(Exception e){
					this.ball.sprite.setVisible(false);
					e.printStackTrace();
				}
				// Nulling sprite means a later run skips this detach.
				this.ball.sprite = null;
			}
			
			try{
				play.scene.detachChild(this.ball);
			}catch(Exception e){
				this.ball.setVisible(false);
				e.printStackTrace();
			}

			if (this.ball.cell != null)
				this.ball.cell.setBallNull();
		}
	}
}
