/*
 * Offers a centre point and keeps an optional sprite at the same position and visibility. After
 * startDrop it falls 10 units per update until the game object passed in reports it past
 * dropLimitY or in a listed state, then that object removes it. Without a drop, once
 * setAcceptVibrate sets a line, it shakes sideways while its bottom is below that line and snaps
 * back to its rest x once it is above.
 */
package com.evrefen.commons;

import com.pririvia.candyshootfunny.GamePlay;
import com.pririvia.candyshootfunny.GamePlayMap;

import org.anddev.andengine.d.e.a;
import org.anddev.andengine.d.e.d;
import org.anddev.andengine.opengl.c.d.b;

public class MyBall extends d {
	public int id = -1;
	public int style = 0;
	private Boolean isDrop = false;
	/**
	 * -1000 is the sentinel for "no rest x recorded yet".
	 */
	public float restX = -1000;
	public float lineY = 1000;
	public Boolean acceptVibrate = false;
	public a sprite;
	public MyCell cell = null;
	private GamePlayMap mGPM = null;
	private GamePlay mGP = null;
	public Boolean isObstructions = false;
	Boolean isMoveLeftToRight = true;

	public MyBall(int aId,float pX, float pY,b pTextureRegion) {
		super(pX, pY, pTextureRegion);
		id = aId;
	}

	public float XX() {
		return getX() + getWidth() / 2;
	}

	public float YY() {
		return getY() + getHeight() / 2;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		try {
			if (isDrop) {
				// mGPM wins when both are set, and it also stops the fall for gameState 4. If
				// neither is set, the ball falls with no removal check.
				if (mGPM != null || mGP != null) {
					if (mGPM != null) {
						if (getY() > mGPM.dropLimitY || mGPM.gameState == 1
								|| mGPM.gameState == 4) {
							mGPM.removeDroppedBall(this);
							return;
						}
					} else {
						if (getY() > mGP.dropLimitY || mGP.state == 1) {
							mGP.removeDroppedBall(this);
							return;
						}
					}
				}
				// The step is fixed per update, whatever time has elapsed.
				this.setPosition(getX(), getY() + 10);
			} else if (acceptVibrate) {
				// shake around the original x while below lineY
				if (getY() + getHeight() > lineY) {
					// The first update below the line records where the shake is centred.
					if (restX==-1000) {
						restX=getX();
					}
					// The ball moves 0.5 per frame and turns at restX±1, so it swings within a
					// 2-unit band.
					if (getX()>=restX+1) {
						isMoveLeftToRight = false;
					}
					if (getX()<=restX-1) {
						isMoveLeftToRight = true;
					}
					if (isMoveLeftToRight) {
						this.setPosition(getX()+0.5f, getY());
					} else {
						this.setPosition(getX()-0.5f, getY());
					}
					
				} else {
					// Restores the rest x and clears the sentinel, so the next shake records a
					// fresh centre.
					if (restX!=-1000) {
						this.setPosition(restX, getY());
						restX=-1000;
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A fixed 0.05 is passed instead of pSecondsElapsed. This is skipped entirely on the
		// update that hands the ball over for removal.
		super.onManagedUpdate(0.05f);
	}

	public void setAcceptVibrate(float ly) {
		lineY = ly;
		acceptVibrate = true;

	}

	@Override
	public void setPosition(float x, float y) {
		try {
			if (sprite != null)
				sprite.setPosition(x, y);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The sprite gets the same top-left coordinates, with no offset.
		super.setPosition(x, y);
	}

	@Override
	public void setVisible(boolean pVisible) {
		try {
			if (sprite != null)
				sprite.setVisible(pVisible);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.setVisible(pVisible);
	}

	/**
	 * Since isDrop is checked first, the shake behaviour no longer runs after this call.
	 */
	public void startDrop(GamePlay aGP, GamePlayMap aGPM) {
		mGP = aGP;
		mGPM = aGPM;
		isDrop = true;
	}
}
