/*
 * Runs the main menu. Buttons open the map picker and the about, help, more-apps and ranking
 * screens, and onCreate adds a bottom banner ad and an exit helper. The map picker's answer either
 * starts GamePlayMap directly or goes back to this menu's caller, depending on the NotResult
 * extra. onCreate installs a crash handler, which is swapped out in onPause and back in onResume.
 * The title and button blocks are sized from the screen height.
 */
package com.pririvia.candyshootfunny;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrefen.commons.ConfigState;
import com.evrefen.commons.MyResult;
import com.pririvia.hsexitapp.AdBannerManager;

public class MenuAcitivty extends Activity {
	private com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler currentHandler, crashHandler;
	AdBannerManager exitHelper = null;
	public final int mapRequestCode = 1;
	public final int codeTwo = 2;
	
	public void F_Play(View view) {
		// Uses mapRequestCode so that onActivityResult can tell the map picker's answer apart from
		// request 3333.
		startActivityForResult(new Intent(MenuAcitivty.this, MapActivity.class), mapRequestCode);
	}
	
	public void F_About(View view) {
		startActivity(new Intent(MenuAcitivty.this, AboutActivity.class));
	}
	
	public void F_Help(View view) {
		startActivity(new Intent(MenuAcitivty.this, HelpActivity.class));
	}
	
	public void F_MoreApp(View view) {
		startActivity(new Intent(MenuAcitivty.this, MoreAppActivity.class));
	}
	
	/**
	 * Ranking needs a player name, so an empty saved name sends the user to InputNameActivity
	 * first.
	 */
	public void F_Ranking(View view) {		
		ConfigState lc_ConfigState = new ConfigState();
		lc_ConfigState.load(getApplicationContext());
		if (!lc_ConfigState.getPlayerName().equals(""))
			startActivity(new Intent(MenuAcitivty.this, RankingActivity.class));
		else
			startActivity(new Intent(MenuAcitivty.this, InputNameActivity.class));
	} 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picked map comes back in the map extra, falling back to the map this menu was
		// started with.
		if (requestCode == mapRequestCode)
        {
            if (resultCode == RESULT_OK)
            {
            	// Opened with NotResult true, the menu launches the game itself and closes.
            	// Otherwise it returns RESULT_FIRST_USER with the map to its caller.
            	if (notResult)
        		{
	        		startActivity(new Intent(MenuAcitivty.this, GamePlayMap.class)
	            		.putExtra("map", data.getIntExtra("map", mapNumber)));
	        		finish();
        		}
	    		else
        		{
	    			setResult(MenuAcitivty.RESULT_FIRST_USER, new Intent()
	            		.putExtra("map", data.getIntExtra("map", mapNumber)));
	        		finish();
        		}
            }
        }
		// A RESULT_FIRST_USER answer to request 3333 closes the menu as well.
		if (requestCode == 3333)
        {
            if (resultCode == RESULT_FIRST_USER)
            {
            	finish();
            }
        }
	}
	
	@Override
	public void onBackPressed() {
		// Only a caller expecting a result gets rcExit, set before the exit helper takes over.
		if (!notResult)
			setResult(MyResult.ResultCode.rcExit);
		exitHelper.showExitActivity();
	}


private Handler handler = new MenuHandler(this);
/**
 * notResult and mapNumber take the NotResult and map extras in onCreate and keep these defaults if
 * reading them fails.
 */
Boolean notResult = false; int mapNumber = 1; Boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		
		try
		{
			notResult = getIntent().getBooleanExtra("NotResult", false);
			mapNumber = getIntent().getIntExtra("map", 1);
		}
		catch (Exception Ex) {}
		
		try {
			currentHandler = Thread.getDefaultUncaughtExceptionHandler();
		    // The previous default handler is saved first, so onPause can put it back; the new
		    // crash handler wraps it.
		    Thread.setDefaultUncaughtExceptionHandler(crashHandler = new MenuCrashHandler(this, currentHandler));
			// banner ad pinned to the bottom of the layout
			adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdUnitId(getString(R.string.ADMOBID));
			adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.a_menu);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);			
			layout.addView(adView, params);
			adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The exit helper is made outside the ad try block, so it exists even when banner setup
		// fails; onBackPressed and onDestroy use it without a null check.
		exitHelper = new AdBannerManager(this, true);
		
		DisplayMetrics dmetrics = null;
		try
		{
			dmetrics = getResources().getDisplayMetrics();
		}
		catch (Exception e1) {
			e1.printStackTrace();
		}
		// Without display metrics the title and button blocks keep their layout sizes.
		if (dmetrics == null)
		{
			return;
		}
		try
		{
			LinearLayout ll_button = (LinearLayout)findViewById(R.id.menu_ll_button);
			LinearLayout.LayoutParams lp_button = (LinearLayout.LayoutParams) ll_button.getLayoutParams();
			
			int fR_btWidth = 168;
			int fR_btHeight = 230;
			
			int width = dmetrics.widthPixels;
			int height = dmetrics.heightPixels;
			
			// The button block is 2.3/4.8 of the screen height and keeps a 168:230 width ratio. On
			// an 800 px tall screen it is 383 px high and 383*168/230 = 279 px wide.
			float mCalculation = height / 4.8f;
			int fButtonHeight = (int)(mCalculation * 2.3f);
			lp_button.width = fButtonHeight * fR_btWidth / fR_btHeight;
			lp_button.height = fButtonHeight;
			ll_button.setLayoutParams(lp_button);
		
			LinearLayout lltitle = (LinearLayout)findViewById(R.id.menu_ll_title);
			
			LinearLayout.LayoutParams lp_title = (LinearLayout.LayoutParams) lltitle.getLayoutParams();
			
			float scale;
			float default_title_width = 243;
			float default_title_height = 114; // size at a screen height of 480
			
			// The title scales by height over 480 and keeps its 243:114 ratio. At 960 px the scale
			// is 2, so the height is 228 and the width is 243*228/114 = 486.
			scale = height / (float)480;
			
			default_title_height *= scale;
			lp_title.height = (int)default_title_height;
			lp_title.width = (int)(default_title_width * default_title_height / 114f);
			lltitle.setLayoutParams(lp_title);	
		}
		catch (Exception Ex)
		{
			Ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			if (adView != null)
				adView.destroy();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		exitHelper.release(this);
		super.onDestroy();
		com.pririvia.hsexitapp.common.AppUtils.releaseView(findViewById(R.id.a_menu));
	}

	@Override
	protected void onPause() {
		// The previous handler is restored only while this screen's handler is still installed, so
		// a handler set by another screen meanwhile is left alone.
		if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler)
			Thread.setDefaultUncaughtExceptionHandler(currentHandler);
		try {
			if (adView != null)
				adView.pause();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This screen's handler is re-installed only if the default is still the one saved in
		// onCreate.
		if (Thread.getDefaultUncaughtExceptionHandler() == currentHandler)
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		try {
			if (adView != null)
				adView.resume();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
