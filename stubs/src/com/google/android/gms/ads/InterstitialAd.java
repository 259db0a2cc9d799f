package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads interstitial (the ad service is not rebuilt): an empty ad; a
 * load answers the listener's onAdLoaded, a show its onAdClosed.
 */
public class InterstitialAd {
	String mAdUnitId;
	AdListener mAdListener;
	final Handler mHandler = new Handler(Looper.getMainLooper());

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) { mAdUnitId = pAdUnitId; }

	public void setAdListener(AdListener pAdListener) { mAdListener = pAdListener; }

	public void loadAd(AdRequest pAdRequest) {
		mHandler.post(new Runnable() {
			public void run() {
				if (mAdListener != null)
					mAdListener.onAdLoaded();
			}
		});
	}

	/** the loaded ad closes at once */
	public void show() {
		mHandler.post(new Runnable() {
			public void run() {
				if (mAdListener != null)
					mAdListener.onAdClosed();
			}
		});
	}
}
