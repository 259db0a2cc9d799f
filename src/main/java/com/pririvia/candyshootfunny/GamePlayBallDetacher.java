/*
 * Removes a ball and its attached sprite from the scene and hides each one if detaching it throws.
 * Clears the sprite reference, and the ball's cell is told to drop it, so the cell no longer holds
 * it.
 */
package com.pririvia.candyshootfunny;

import com.evrefen.commons.MyBall;

class GamePlayBallDetacher implements Runnable {
	final GamePlay play;
	private final MyBall ball;

	GamePlayBallDetacher(GamePlay play, MyBall ball) {
		this.play = play;
		this.ball = ball;
	}

	@Override
	public void run() {
		if (this.ball != null) {
			if(this.ball.sprite != null){
				try{
					play.scene.detachChild(this.ball.sprite);
				}catch(Exception e){
					this.ball.sprite.setVisible(false);
					e.printStackTrace();
				}
				this.ball.sprite = null;
			}
			
			try{
				play.scene.detachChild(this.ball);
			}catch(Exception e){
				this.ball.setVisible(false);
				e.printStackTrace();
			}
		}

		if (this.ball != null && this.ball.cell != null)
			this.ball.cell.setBallNull();
	}
}
