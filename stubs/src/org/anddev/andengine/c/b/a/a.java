package org.anddev.andengine.c.b.a;

import org.anddev.andengine.c.b.b_2;
import org.anddev.andengine.d.Entity;

/** Stand-in for AndEngine's PhysicsHandler (not rebuilt): moves its entity by its velocity. */
public class a implements b_2 {
	final Entity mEntity;
	float mVelocityX, mVelocityY;

	public a(Entity pEntity) {
		mEntity = pEntity;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mVelocityX != 0 || mVelocityY != 0)
			mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
	}

	public void reset() {
		mVelocityX = 0;
		mVelocityY = 0;
	}
}
