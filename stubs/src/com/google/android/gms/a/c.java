package com.google.android.gms.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads banner AdView (the ad service is not rebuilt): it serves an
 * empty ad that shows nothing; a load answers the listener's onAdLoaded.
 */
public class c extends View {
	String mAdUnitId;
	a mAdSize;
	AdListener mAdListener;

	public c(Context pContext) {
		super(pContext);
	}

	/** sets the ad unit id */
	public void b(String pAdUnitId) { mAdUnitId = pAdUnitId; }

	/** sets the ad size */
	public void a(a pAdSize) { mAdSize = pAdSize; }

	public void setAdListener(AdListener pAdListener) { mAdListener = pAdListener; }

	/** loads an ad */
	public void a(AdRequest pAdRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mAdListener != null)
					mAdListener.onAdLoaded();
			}
		});
	}

	/** pause */
	public void a() {
	}

	/** resume */
	public void b() {
	}

	/** destroy */
	public void c() {
		mAdListener = null;
	}
}
