package org.anddev.andengine.opengl.b;

/** Stand-in for AndEngine's Font (not rebuilt): only its size in pixels; no glyphs are loaded. */
public class a {
	final float mSize;

	public a(float pSize) {
		mSize = pSize;
	}

	public float getSize() { return mSize; }
}
