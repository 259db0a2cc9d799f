package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads banner size (the ad service is not rebuilt). */
public class AdSize {
	/** the standard banner */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int mWidth, mHeight;

	public AdSize(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
