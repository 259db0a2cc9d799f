package org.anddev.andengine.e.a;

import android.view.MotionEvent;

/** Stand-in for AndEngine's TouchEvent (not rebuilt): an action at a point of the scene. */
public class a_2 {
	final int mAction;
	final float mX, mY;

	public a_2(int pAction, float pX, float pY) {
		mAction = pAction;
		mX = pX;
		mY = pY;
	}

	public int getAction() { return mAction; }

	public float getX() { return mX; }

	public float getY() { return mY; }

	/** down */
	public boolean f() { return mAction == MotionEvent.ACTION_DOWN; }

	/** up */
	public boolean g() { return mAction == MotionEvent.ACTION_UP; }

	/** move or cancel */
	public boolean i() { return mAction == MotionEvent.ACTION_MOVE || mAction == MotionEvent.ACTION_CANCEL; }
}
