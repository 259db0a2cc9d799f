/*
 * Shows the about screen with a banner ad pinned to its bottom edge. onCreate installs an
 * AdWorkerExceptionHandler that wraps whatever default uncaught-exception handler was current. The
 * pause and resume callbacks swap the default back and forth, so the wrapper is in place only
 * while this screen is in the foreground. The banner's own pause, resume and destroy calls follow
 * the activity lifecycle.
 */
package com.pririvia.candyshootfunny;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.pririvia.hsexitapp.common.AppUtils;

public class AboutActivity extends Activity {

	private com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler defaultUEH, crashHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		try {
	        // The previous default is saved before the wrapper is installed, because onPause needs
	        // it to restore the default and onResume compares against it.
	        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
	        Thread.setDefaultUncaughtExceptionHandler(crashHandler = new AdWorkerExceptionHandler(this, defaultUEH));
	        adView = new com.google.android.gms.ads.AdView(this);
	        adView.setAdUnitId(getString(R.string.ADMOBID));
	        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			RelativeLayout root = (RelativeLayout) findViewById(R.id.a_about);
	        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        root.addView(adView, params);
			adView.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		try { 
			if (adView != null ) {
				adView.destroy();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
		AppUtils.releaseView(findViewById(R.id.a_about));
	}

	@Override
	protected void onPause() {
		// Restores only when the wrapper is still the default, so a handler that another screen
		// set later is not overwritten.
		if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler)
			Thread.setDefaultUncaughtExceptionHandler(defaultUEH);
		try { 
			if ( adView != null ) {
				adView.pause();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Thread.getDefaultUncaughtExceptionHandler() == defaultUEH)
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		try { 
			if (adView != null) {
				adView.resume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}//AboutActivity
