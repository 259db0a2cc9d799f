/*
 * Moves the object up by 2 units on each update while it is visible. Once its y is -50 or less, it
 * unregisters the handler it registered in its constructor. It then hands a Runnable to the
 * activity's a method, which detaches it from the scene it was given.
 */
package com.evrefen.commons;

import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.e.a;
import org.anddev.andengine.opengl.c.d.d;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AnimationFly extends a {
	public org.anddev.andengine.c.b.a.a mPhysicsHandler;
	float pY = 0;
	b mScene = null;
	BaseGameActivity bga = null;

	public AnimationFly(float pX, float pY, d pTextureRegion,b scene,BaseGameActivity ba) {
		super(pX, pY, pTextureRegion);
		this.pY = pY;
		mScene = scene;
		bga = ba;
		// The handler is kept in a field so that onManagedUpdate can unregister this same instance
		// once the object has left the top.
		mPhysicsHandler = new org.anddev.andengine.c.b.a.a(this);
		registerUpdateHandler(mPhysicsHandler);
		setZIndex(6);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// rise by 2 each frame; once above the screen, remove itself
		if (isVisible()) {
			setPosition(getX(), getY() - 2);
		}
		// This check runs even when the object is invisible, so a hidden instance that is already
		// at -50 or less is still removed.
		if (getY() <= -50) {
			try {
				if (mPhysicsHandler != null) {
					unregisterUpdateHandler(mPhysicsHandler);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				removeObj(this);
			} catch (Exception e) {
			}
		}

	}

	

	public void removeObj(final AnimationFly fly) {
		// Detaching is handed to the activity instead of done inline. If detachChild throws, the
		// object is only hidden so that it stays out of view.
		bga.a(new Runnable() {
			@Override
			public void run() {
				if (fly!=null) {
					try {
						mScene.detachChild(fly);
					} catch (Exception e) {
						fly.setVisible(false);
						e.printStackTrace();
					}				
				}
				
			}
		});
		
	}

}
