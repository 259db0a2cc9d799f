/*
 * Map selection screen. onCreate loads a ConfigState, makes sure the stored map names are present,
 * fills a GridView with a MapAdapter and scrolls it to the player's current map. It then attaches
 * a MapItemClickListener and a bottom banner ad. configState, mapGrid and mapHandler are fields
 * that the helper objects receiving this activity can reach. The wrapping CrashReportHandlerMap is
 * installed in onCreate and swapped out and back in across pause and resume.
 */
package com.pririvia.candyshootfunny;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.evrefen.commons.ConfigState;
import com.evrefen.commons.MapAdapter;
import com.google.android.gms.ads.AdRequest;
import com.pririvia.hsexitapp.common.AppUtils;

public class MapActivity extends Activity {

	GridView mapGrid;
	ConfigState configState;

	public void F_Close( View v ) {
		finish();
	}

	// Resets and reloads the map names when fewer than 50 are stored
	public void initMapNames() {
		// When the stored count is already 50 or more, nothing is touched; below that, the count
		// is zeroed and saved before the name array from resources is handed to addMapString.
		if ( ConfigState.getTotalmap( this.getApplicationContext() ) < 50 ) {
			ConfigState.setTotalmap( this.getApplicationContext(), 0 );
			// Depends on configState having been loaded in onCreate; calling this any earlier
			// would hit a null field.
			this.configState.update( this.getApplicationContext() );
			String[] names = this.getResources().getStringArray( R.array.str_map );
			ConfigState.addMapString( this.getApplicationContext(), names );
		}
	}//init

	public void loadMapGrid() {
		try {
			MapAdapter adapter = new MapAdapter( this.getApplicationContext() );
			mapGrid.setAdapter( adapter );
			// The stored map is 1-based and grid positions are 0-based: map 7 selects position 6,
			// while a stored map of 0 or below gives a negative index and skips both the selection
			// and the scroll.
			if( configState.getMap() - 1 >= 0 ) {
				mapGrid.setSelection( configState.getMap() - 1 );
				// The scroll task is posted to the grid's message queue, so it runs later on the
				// UI thread after the current call returns rather than immediately.
				mapGrid.post( new ScrollToCurrentMapTask( this ) );
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}//loadmapgrid

	Handler mapHandler = new MapLoadHandler( this );
	RelativeLayout loadingLayout = null;
	
	private com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler defaultUEH, crashHandler;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_map );

		this.configState = new ConfigState();
		this.configState.load( this.getApplicationContext() );
		loadingLayout = (RelativeLayout) this.findViewById(R.id.rl_load);

		mapGrid = (GridView) this.findViewById( R.id.gv_map );

		initMapNames();

		loadMapGrid();

		mapGrid.setOnItemClickListener( new MapItemClickListener( this ) );
		try {
	        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
	        Thread.setDefaultUncaughtExceptionHandler(crashHandler = new CrashReportHandlerMap(this, defaultUEH));
	        adView = new com.google.android.gms.ads.AdView(this);
	        adView.setAdUnitId(getString(R.string.ADMOBID));
	        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		    RelativeLayout root = (RelativeLayout) findViewById(R.id.a_map);
		    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    root.addView(adView, params);
			adView.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}//oncreate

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
		AppUtils.releaseView(findViewById(R.id.a_map));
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
			if (adView != null) {
				adView.resume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}//class
