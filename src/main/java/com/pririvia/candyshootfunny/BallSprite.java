/*
 * A launched ball that moves itself on each engine update. launch aims the ball at a point chosen
 * by the map. The update then moves it, bounces it off the side margins, and either snaps it into
 * a top-row column, hides and removes it, or asks the map to check for collisions. It reads the
 * map's gameState, board, screen size, sound settings and columnCount.
 */
package com.pririvia.candyshootfunny;

import android.graphics.PointF;
import android.util.Log;

import com.evrefen.commons.MyBall;

class BallSprite extends MyBall {
	boolean launched = false;
	/**
	 * Pixels moved per update, not per second, because the update below always steps the engine by
	 * a fixed amount.
	 */
	float velocityX = 0;
	float velocityY = 0;
	final GamePlayMap gameMap;
	final org.anddev.andengine.c.b.a.a updateHandler = new org.anddev.andengine.c.b.a.a(
			this);
	
	public BallSprite(GamePlayMap map, int type, float pX, float pY, org.anddev.andengine.opengl.c.d.b pTextureRegion){
		super(type, pX, pY, pTextureRegion);
		gameMap = map;
		
		try {
			this.registerUpdateHandler(updateHandler);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}	
	
	@Override
	public float XX(){
		return getX() + getWidth() / 2;
	}
	
	@Override
	public float YY(){
		return getY() + getHeight() / 2;
	}

	public void launch(float nextX, float nextY) {
		try {
			velocityX = (nextX - (getX() + getWidth() / 2)) / 2;
			velocityY = (nextY - (getY() + getHeight() / 2)) / 2;
			// aim at the point the map computes from the touch, using a 30px margin
			PointF bouncePoint = GamePlayMap.findTargetPoint(gameMap, new PointF(
					getX() + getWidth() / 2, getY() + getHeight() / 2),
					new PointF(nextX, nextY), 30);
			// Each update covers half the distance from the centre to the target. For example, a
			// centre at (100,400) and a target at (200,0) give a velocity of (50,-200).
			velocityX = (bouncePoint.x - (getX() + getWidth() / 2)) / 2;
			velocityY = (bouncePoint.y - (getY() + getHeight() / 2)) / 2;
			launched = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean isLaunched() {
		return launched;
	}

	public void reset() {
		launched = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		try {

			// The idle branch runs outside states 2 and 4, when the ball is not in flight, or when
			// it is hidden. In state 1, a ball whose cell is still null is dropped from the map.
			if ((gameMap.gameState != 2 && gameMap.gameState != 4)
					|| !launched || !isVisible()) {
				if (gameMap.gameState == 1
						&& cell == null) {
					launched = false;
					gameMap.removeBall(this);
				}

			} else {

				if (gameMap.board != null
						&& getY() + velocityY < gameMap.board.y) {
					// the ball reached the top row: stick it into the column under it
					velocityY = 0;
					launched = false;
									
					try{
						if (gameMap.settings.getSound())
							gameMap.soundManager.playAttachSound();
					}catch (Exception ex){
						ex.printStackTrace();
					}
					
					int index = -1;
					try {
						// An index outside 0 to columnCount-1 leaves the ball unplaced, and the
						// attach step below is then skipped too.
						index = gameMap.board.mMyCell[0].getJ(this.getX());
						if (index > -1 && index < gameMap.columnCount) {
							gameMap.board.mMyCell[index].setBall(this);
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}
					
					try{
						if(index > -1 && index < gameMap.columnCount){
							gameMap.attachBallToCell(gameMap.board.mMyCell[index]);
						}
					}catch(Exception ex){
						ex.printStackTrace();
					}
					return;
				} else {
					boolean hit = false;
					// The ball moves first and then bounces: the centre reverses its horizontal
					// direction once it is within 30px of either side.
					setPosition(getX() + velocityX, getY() + velocityY);

					if (getX() + getWidth() / 2 < 30) {
						velocityX = -velocityX;
					}

					if (getX() + getWidth() / 2 > gameMap.screenWidth
							- 30) {
						velocityX = -velocityX;
					}

					// If the move carries it past the board's top edge, the ball is hidden and
					// removed instead of attached.
					if (gameMap.board != null && getY() < gameMap.board.y) {
						velocityY = 0;
						launched = false;
						hit = true;
						setVisible(false);
					}

					if (getY() + getHeight() / 2 > gameMap.screenHeight) {
						velocityY = -velocityY;
						launched = false;
						hit = true;
						setVisible(false);
					}

					if (gameMap.gameState == 1) {
						launched = false;
						hit = true;
						try {
							setVisible(false);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					// Only a ball that is still in flight and was not hit this frame is tested
					// against the board; a hit ball is removed from the map.
					if (!hit) {
						try {
							if (launched){
								GamePlayMap.checkBallCollision(gameMap, gameMap.board, this);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					} else {
						gameMap.removeBall(this);
						Log.d("BallShort", "remove ball ----------------");
					}
				}
			}

		} catch (Exception ex) {
			Log.e("BallShort", "onManagedUpdate----------------");
		}

		// The engine always gets a fixed 0.05 s here, except after attaching, which returns before
		// this line.
		super.onManagedUpdate(0.05f);
	}
}
