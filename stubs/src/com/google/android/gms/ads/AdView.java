package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner AdView (the ad service is not rebuilt): it serves an
 * empty ad that shows nothing; a load answers the listener's onAdLoaded.
 */
public class AdView extends View {
	String mAdUnitId;
	AdSize mAdSize;
	AdListener mAdListener;

	public AdView(Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(String pAdUnitId) { mAdUnitId = pAdUnitId; }

	public void setAdSize(AdSize pAdSize) { mAdSize = pAdSize; }

	public void setAdListener(AdListener pAdListener) { mAdListener = pAdListener; }

	public void loadAd(AdRequest pAdRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mAdListener != null)
					mAdListener.onAdLoaded();
			}
		});
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		mAdListener = null;
	}
}
