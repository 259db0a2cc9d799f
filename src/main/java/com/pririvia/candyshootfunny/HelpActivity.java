/*
 * Shows the help layout with a banner ad added to the bottom of its root RelativeLayout. A
 * CrashReportHandlerHelp wrapping the previous default uncaught-exception handler is installed in
 * onCreate, swapped out in onPause and put back in onResume. Each swap happens only when the
 * expected handler is still the default. The banner is paused, resumed and destroyed along with
 * the activity.
 */
package com.pririvia.candyshootfunny;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.pririvia.hsexitapp.common.AppUtils;

public class HelpActivity extends Activity {

	private com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler defaultUEH, crashHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_help );
		
		try {
	        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
	        Thread.setDefaultUncaughtExceptionHandler(crashHandler = new CrashReportHandlerHelp(this, defaultUEH));
	        adView = new com.google.android.gms.ads.AdView(this);
	        adView.setAdUnitId(getString(R.string.ADMOBID));
	        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		    RelativeLayout root = (RelativeLayout) findViewById(R.id.a_help);
		    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    // The banner spans the full width and wraps its height at the parent's bottom edge; if
		    // any step in this block throws, the trace is printed and the help text still shows
		    // without an ad.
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
				// The null check covers an exception in onCreate before adView was assigned, which
				// would leave it null here.
				adView.destroy();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
		AppUtils.releaseView( findViewById(R.id.a_help) );
	}

	@Override
	protected void onPause() {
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
			if ( adView != null ) {
				adView.resume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}//HelpActivity
