/*
 * Lets the player type a name, then moves on to RankingActivity and closes itself. onCreate wires
 * NameInputKeyListener to the name field, loads a ConfigState with the application context and
 * shows its map number as the level. F_OK saves a non-blank trimmed name through that same
 * ConfigState before navigating, while F_CANCEL navigates without saving. A bottom banner ad and a
 * wrapping CrashReportHandlerInputName follow the same lifecycle as the other screens.
 */
package com.pririvia.candyshootfunny;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrefen.commons.ConfigState;
import com.google.android.gms.ads.AdRequest;
import com.pririvia.hsexitapp.common.AppUtils;

public class InputNameActivity extends Activity {

	EditText nameField;
	ConfigState configState;
	
	public void F_OK( View v ) {
		
		try {

			// Starts empty, so a failure reading the field is treated like a blank entry and
			// nothing is saved.
			String name = "";
			
			try {
				name = nameField.getText().toString().trim();
			} catch (Exception e) {
			}
			
			// The trimmed input decides: "  Ann " saves "Ann", while "   " trims to an empty
			// string and the stored name is left alone.
			if( ! name.equals("") ) {
				configState.setPlayerName(name);
				// Any exception while saving is swallowed by the outer catch, so the screen still
				// continues to the ranking.
				configState.update( this.getApplicationContext() );
			}
			
		} catch (Exception e) {
		}
		
		// finish afterwards removes this screen from the back stack, so going back from the
		// ranking does not return here.
		Intent intent = new Intent( this.getApplicationContext(), RankingActivity.class );
		startActivity( intent );
		finish();
		
	}
	
	public void F_CANCEL( View v ) {
		
		Intent intent = new Intent( this.getApplicationContext(), RankingActivity.class );
		startActivity( intent );
		finish();
	}
	

	private com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler defaultUEH, crashHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inputname);
		
		this.nameField = (EditText) this.findViewById( R.id.et_name );
		this.nameField.setOnKeyListener( new NameInputKeyListener( this ) );
		this.configState = new ConfigState();
		this.configState.load( this.getApplicationContext() );
		
		TextView tv_map = (TextView) findViewById( R.id.tv_bestscore );
		// The label shows the map number stored in ConfigState, captioned as the level.
		tv_map.setText( "Level: " + String.valueOf( configState.getMap() ) );

		try {
	        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
	        Thread.setDefaultUncaughtExceptionHandler(crashHandler = new CrashReportHandlerInputName(this, defaultUEH));
	        adView = new com.google.android.gms.ads.AdView(this);
	        adView.setAdUnitId(getString(R.string.ADMOBID));
	        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		    RelativeLayout root = (RelativeLayout) findViewById(R.id.a_inputname);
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
		AppUtils.releaseView(findViewById(R.id.a_inputname));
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
}
