/*
 * Game-over screen that shows the map number passed in the intent and the last score from a
 * freshly loaded ConfigState, in a custom asset font, above a bottom banner ad. Its two buttons
 * set a result code from MyResult.ResultCode and then finish, so the activity that started it for
 * a result decides whether to replay or open the menu. As on the other screens, a
 * GameOverExceptionHandler wrapping the previous default is installed only while this screen is
 * resumed.
 */
package com.pririvia.candyshootfunny;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrefen.commons.ConfigState;
import com.evrefen.commons.MyResult;
import com.google.android.gms.ads.AdRequest;
import com.pririvia.hsexitapp.common.AppUtils;

public class GameOverActivity extends Activity {
	
	private com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler defaultUEH, crashHandler;

	public void F_Replay( View v ) {
		// The result must be set before finish so that it reaches the caller's onActivityResult.
		setResult( MyResult.ResultCode.rcPlay );
		finish();
	}
	
	public void F_Menu( View v ) {
		setResult( MyResult.ResultCode.rcOpenMenu );
		finish();
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gameover);

		ConfigState config = new ConfigState();
		config.load( this );
		
		TextView tv_map = (TextView) findViewById( R.id.tv_bestscore );
		TextView tv_score = (TextView) findViewById( R.id.tv_score );
		int level = 1;
		try {
			// Falls back to 1 when the intent carries no "map" extra.
			level = this.getIntent().getIntExtra( "map", 1 );
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The view named tv_bestscore holds the map label here, not a best score.
		tv_map.setText( "Map: " + String.valueOf( level ) );
		tv_score.setText( "Score: " + String.valueOf( config.getLastScore()) );
		
		try {
			// If the font asset cannot be loaded, the exception is swallowed and both labels keep
			// the layout's default typeface.
			Typeface face = Typeface.createFromAsset( this.getAssets(), "font/JANDAMANATEESOLID.TTF" );
			tv_score.setTypeface( face );
			tv_map.setTypeface( face );
		} catch (Exception e) {
		}
		
		try {
	        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
	        Thread.setDefaultUncaughtExceptionHandler(crashHandler = new GameOverExceptionHandler(this, defaultUEH));
	        adView = new com.google.android.gms.ads.AdView(this);
	        adView.setAdUnitId(getString(R.string.ADMOBID));
	        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		    RelativeLayout root = (RelativeLayout) findViewById(R.id.a_gameover);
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
		AppUtils.releaseView(findViewById(R.id.a_gameover));
	}

	@Override
	protected void onPause() {
		// Puts back the saved default only while the wrapper is still installed, so a handler set
		// by a newer screen survives.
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
	
}//gameoveractvity
