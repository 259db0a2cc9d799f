package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads listener (the ad service is not rebuilt). */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int pErrorCode) {
	}

	public void onAdClosed() {
	}
}
