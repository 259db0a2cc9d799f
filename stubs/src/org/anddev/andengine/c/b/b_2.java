package org.anddev.andengine.c.b;

/** Stand-in for AndEngine's IUpdateHandler (not rebuilt): called once a tick by the engine. */
public interface b_2 {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
