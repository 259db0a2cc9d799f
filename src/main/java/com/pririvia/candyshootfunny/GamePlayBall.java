/*
 * Moves a shot ball across the game scene, driven by the engine's per-frame updates. shootTo sets
 * a velocity from the ball's centre toward the point that play.computeArc returns. While
 * play.state is 2, onManagedUpdate moves the ball by that velocity each frame and reverses the
 * horizontal part near either side wall. It stops the ball at the bottom line or when it passes
 * the scene height. A stopped ball is passed to play.removeBall, and a ball still in flight is
 * tested against the grid through play.checkBallHit.
 */
package com.pririvia.candyshootfunny;

import android.graphics.PointF;
import android.util.Log;

import com.evrefen.commons.MyBall;

class GamePlayBall extends MyBall {
	final GamePlay play;

	/**
	 * moving gates all per-frame motion; velocityX and velocityY are the pixels added to the
	 * position on each update.
	 */
	boolean moving = false;
	float velocityX = 0;
	float velocityY = 0;

	final org.anddev.andengine.c.b.a.a updateHandler = new org.anddev.andengine.c.b.a.a(
			this);

	public GamePlayBall(GamePlay play, int id, float pX, float pY,
			org.anddev.andengine.opengl.c.d.b pTextureRegion) {
		super(id, pX, pY, pTextureRegion);
		this.play = play;

		try {

			this.registerUpdateHandler(updateHandler);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public float XX() {
		return this.getX() + this.getWidth() / 2;
	}

	@Override
	public float YY() {
		return this.getY() + this.getHeight() / 2;
	}

	public void shootTo(float x2, float y2) {

		try {

			// calculate shooting vector
			this.velocityX = (x2 - (this.getX() + this.getWidth() / 2)) / 2;
			this.velocityY = (y2 - (this.getY() + this.getHeight() / 2)) / 2;

			PointF bounce = play.computeArc(new PointF(this.getX()
					+ this.getWidth() / 2, this.getY() + this.getHeight() / 2),
					new PointF(x2, y2), 30);

			// Each update covers half of the offset to the arc point: a centre at (100, 400) and a
			// bounce point at (160, 200) give a velocity of (30, -100).
			this.velocityX = (bounce.x - (this.getX() + this.getWidth() / 2)) / 2;
			this.velocityY = (bounce.y - (this.getY() + this.getHeight() / 2)) / 2;
			moving = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isMoving() {
		return moving;
	}

	public void stop() {
		moving = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		try{
			if (play.state == 2 && moving && this.isVisible()) {
				Boolean moveStopped = false;// set when the ball stops moving
				// Stops the ball before it moves if this step would carry y below bottomLine.y.
				if (play.bottomLine != null &&
						this.getY() + velocityY < play.bottomLine.y) {
					velocityY = 0;
					moving = false;
					moveStopped = true;
				}
	
				this.setPosition(this.getX() + this.velocityX, this.getY()
						+ this.velocityY);
	
				// check collision with wall
				if (this.getX() + this.getWidth() / 2 < 30) {
					// A centre within 30 pixels of the left edge reverses horizontal motion; the
					// next check mirrors this against sceneWidth - 30.
					this.velocityX = -this.velocityX;
				}
				if (this.getX() + this.getWidth() / 2 > play.sceneWidth
						- 30) {
					this.velocityX = -this.velocityX;
				}
				if (play.bottomLine != null &&
						this.getY() < play.bottomLine.y) {
					velocityY = 0;
					moving = false;
					this.setVisible(false);
	
					moveStopped = true;
	
				}
	
				// A centre past sceneHeight ends the shot and hides the ball.
				if (this.getY() + this.getHeight() / 2 > play.sceneHeight) {
					velocityY = -velocityY;
					moving = false;
					this.setVisible(false);
	
					moveStopped = true;
				}
	
				// If state has become 1 by this point, the ball is halted and hidden like any
				// other stop.
				if (play.state == 1) {
					moving = false;
					moveStopped = true;
					try{
						this.setVisible(false);
					}catch(Exception e){
						e.printStackTrace();
					}
					
				}
				
				if (!moveStopped) {
					try {
						if(moving)
							play.checkBallHit(play.bottomLine, this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
	
				// Every stop path sets moveStopped, so removal is requested only from frames that
				// end the ball's motion.
				if (moveStopped) {
					play.removeBall(this);
					Log.d("BallShort", "remove ball ----------------");
				}
	
			} else if (play.state == 1) {
				// a ball not placed in a cell is removed
				if (this.cell == null) {
					// While state is 1, a ball without a cell is dropped on the next update.
					moving = false;
					play.removeBall(this);
				}
			}
		}catch(Exception e){
			Log.e("BallShort", "onManagedUpdate----------------");
		}
		// The base update always receives a fixed 0.05 seconds, whatever time actually elapsed.
		super.onManagedUpdate(.05f);
	}
}
