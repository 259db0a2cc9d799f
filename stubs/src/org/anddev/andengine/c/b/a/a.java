package org.anddev.andengine.c.b.a;

import org.anddev.andengine.c.b.b_2;
import org.anddev.andengine.d.Entity;

/**
 * Stand-in for AndEngine's PhysicsHandler (not rebuilt): the update handler of its entity. The
 * game sets it no velocity, so it moves nothing.
 */
public class a implements b_2 {
	public a(Entity pEntity) {
	}

	public void onUpdate(float pSecondsElapsed) {
	}

	public void reset() {
	}
}
