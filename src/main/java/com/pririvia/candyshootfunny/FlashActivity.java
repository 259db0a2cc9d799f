/*
 * Splash screen showing a progress bar, a loading label, a menu layout and a bottom banner ad. A
 * java.util.Timer started in onCreate fires FlashCountdownTask once per second after a one second
 * delay. FlashHandler, FlashLaunchTask and the countdown task all receive this activity and can
 * reach its countdownSeconds, autoAdvance and view fields. The menu control runs the launch task
 * directly instead of waiting. The timer is cancelled in onDestroy.
 */
package com.pririvia.candyshootfunny;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.pririvia.hsexitapp.common.AppUtils;

import java.util.Timer;

public class FlashActivity extends Activity {

	LinearLayout menuLayout = null;
	TextView loadingText = null;
	ProgressBar progressBar = null;
	private Timer countdownTimer = null;
	int countdownSeconds = 3;
	Boolean autoAdvance = true;
	Boolean adLoaded = false;
	
	/**
	 * Field initializers run before onCreate, so these helpers receive the activity before any
	 * view has been looked up.
	 */
	Handler uiHandler = new FlashHandler(this);
	Runnable showMenuTask = new FlashLaunchTask(this);
	
	
	public final int firstStep = 1;
	public final int secondStep = 2;
	public final int thirdStep = 3;
	public final int fourthStep = 4;

	public void F_Menu( View view ) {
		// Cleared before the launch task runs, so autoAdvance is already false while that task
		// executes on this thread.
		autoAdvance = false;
		showMenuTask.run();
	}
	
	
	private com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler defaultUEH, crashHandler;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {

		super.onCreate( savedInstanceState );
		setContentView(R.layout.activity_flash_new);

		progressBar = (ProgressBar) this.findViewById( R.id.pb );
		menuLayout = (LinearLayout) this.findViewById( R.id.ll_menu );
		loadingText = (TextView) this.findViewById( R.id.tv_load );

		try {
	        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
	        Thread.setDefaultUncaughtExceptionHandler(crashHandler = new FlashExceptionHandler(this, defaultUEH));
	        adView = new com.google.android.gms.ads.AdView(this);
	        adView.setAdUnitId(getString(R.string.ADMOBID));
	        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		    RelativeLayout root = (RelativeLayout) findViewById(R.id.a_flash_new);
		    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    root.addView(adView, params);
			adView.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			
			countdownTimer = new Timer();
			// The first tick comes after 1000 ms and then every 1000 ms, on the Timer's own
			// background thread rather than the UI thread; a failure here is swallowed and the
			// screen carries on without a countdown.
			countdownTimer.schedule( new FlashCountdownTask( this ), 1000, 1000);

		} catch (Exception e) {
		}
	
	}//oncreate
	

	@Override
	protected void onDestroy() {
		
		try {

			// Cancelling stops further ticks, since a Timer thread is not a daemon and would
			// otherwise keep firing tasks into the destroyed activity; the null check covers
			// onCreate failing before the timer was created.
			if( countdownTimer != null )
				countdownTimer.cancel();
			
			
		} catch (Exception e) {
		
		}
		
		try { 
			if (adView != null ) {
				adView.destroy();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
		AppUtils.releaseView(findViewById(R.id.a_flash_new));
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
	
}//FlashActivity
