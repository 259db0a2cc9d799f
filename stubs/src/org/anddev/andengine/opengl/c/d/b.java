package org.anddev.andengine.opengl.c.d;

/** Stand-in for AndEngine's TextureRegion (not rebuilt): only its size; no image is loaded. */
public class b {
	final int mWidth, mHeight;

	public b(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }

	public int getHeight() { return mHeight; }
}
