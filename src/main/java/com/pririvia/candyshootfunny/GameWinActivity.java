/*
 * Level-complete screen that reads the map number from the intent, asks ConfigState for that map's
 * star rate and swaps star images to the starhint background to match. It shows the last score in
 * a custom font and attaches a bottom banner ad. F_Next and F_Menu hand a MyResult result code
 * back to the calling activity and close. The CrashReportHandlerGameWin wrapper is installed in
 * onCreate, then removed and reinstalled across pause and resume.
 */
package com.pririvia.candyshootfunny;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrefen.commons.ConfigState;
import com.evrefen.commons.MyResult;
import com.google.android.gms.ads.AdRequest;
import com.pririvia.hsexitapp.common.AppUtils;

public class GameWinActivity extends Activity {

	private com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler defaultUEH, crashHandler;

	public void F_Next( View v ) {
		setResult( MyResult.ResultCode.rcNext );		//result next level
		finish();
	}
	
	public void F_Menu( View v ) {
		setResult( MyResult.ResultCode.rcOpenMenu );
		finish();
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamewin);

		ConfigState config = new ConfigState();
		config.load( this );
		
		int level = 1;
		try {
			level = this.getIntent().getIntExtra( "map", 1 );
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The rate is looked up with the application context for the map taken from the intent,
		// which defaults to map 1.
		int rate = config.getMapRate( this.getApplicationContext(), level );
		
		ImageView iv_2star = (ImageView) findViewById( R.id.iv_2star );
		ImageView iv_3star = (ImageView) findViewById( R.id.iv_3star );
		
		// Stars are only ever downgraded: rate 2 swaps the third star's background to starhint,
		// and rate 1 swaps both the second and third. Any other value, such as 3 or 0, leaves all
		// three as the layout defines them.
		if( rate == 2 )
			iv_3star.setBackgroundResource( R.drawable.starhint );
		if( rate == 1 ) {
			iv_3star.setBackgroundResource( R.drawable.starhint );
			iv_2star.setBackgroundResource( R.drawable.starhint );
		}
		TextView tv_score = (TextView) findViewById( R.id.tv_score );
		// The score comes from the stored last score, not from the intent.
		tv_score.setText( "Score: " + String.valueOf( config.getLastScore() ) );
		
		try {
			Typeface face = Typeface.createFromAsset( this.getAssets(), "font/JANDAMANATEESOLID.TTF" );
			tv_score.setTypeface( face );
		} catch (Exception e) {
		}
		
		try {
	        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
	        Thread.setDefaultUncaughtExceptionHandler(crashHandler = new CrashReportHandlerGameWin(this, defaultUEH));
	        adView = new com.google.android.gms.ads.AdView(this);
	        // The unit id comes from R.string.ad_unit_id here; an exception anywhere in this block
	        // only prints a stack trace, and the screen stays without a banner.
	        adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
	        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		    RelativeLayout root = (RelativeLayout) findViewById(R.id.a_gamewin);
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
		AppUtils.releaseView(findViewById(R.id.a_gamewin));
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
		// Reinstalls the wrapper only if nothing else replaced the default since onPause.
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
	
	
}//GameWinActivity
