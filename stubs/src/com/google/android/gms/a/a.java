package com.google.android.gms.a;

/** Stand-in for the Google Mobile Ads banner size (the ad service is not rebuilt). */
public class a {
	/** the standard banner */
	public static final a a = new a(320, 50);

	final int mWidth, mHeight;

	public a(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
