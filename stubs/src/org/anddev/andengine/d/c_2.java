package org.anddev.andengine.d;

/**
 * Stand-in for AndEngine's entity interface (IEntity), under the name the game's code uses. The
 * engine itself is not rebuilt: see Entity.
 */
public interface c_2 {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
