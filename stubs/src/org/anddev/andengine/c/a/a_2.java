package org.anddev.andengine.c.a;

/** Stand-in for AndEngine's Camera (not rebuilt): the part of the scene the view shows. */
public class a_2 {
	final float mX, mY, mWidth, mHeight;

	public a_2(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }
}
