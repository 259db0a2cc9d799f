/*
 * Shows a list of other apps, with a progress bar while loading and a try-again block on failure.
 * In onResume, an empty cached response starts requestAppList, which starts a MoreAppDataCallback
 * on the list URL. A cached response without an adapter is handed to the handler as message 1
 * instead. loadAppList parses the cached text into the list adapter. Like the other screens, it
 * installs its own crash handler, swaps it across pause and resume, and shows a bottom banner ad.
 */
package com.pririvia.candyshootfunny;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Lists other apps from the response cached in the static appListData. A later open in the same
 * process reuses it without a new request.
 */
public class MoreAppActivity extends Activity {
	com.pririvia.hsexitapp.common.MoreAppAdapter adapter;
	public static String appListData = "";
	LinearLayout tryAgainLayout;
	ProgressBar progressBar;
	ListView listView;
	final int codeOne = 1;
	
	public void F_TryAgainOnClick(View view) {		
		requestAppList();
	}
	
	Handler handler = new MoreAppHandler(this);
	
	/**
	 * The parsed result goes through b(0) twice, cast back each time, before it feeds
	 * MoreAppAdapter.
	 */
	public void loadAppList()
	{
		org.a.a.d lcArray = null;
		com.pririvia.hsexitapp.common.XmlParser parser = new com.pririvia.hsexitapp.common.XmlParser();
		try
		{
			lcArray = parser.parse(MoreAppActivity.appListData);
			lcArray = (org.a.a.d)lcArray.b(0);
			lcArray = (org.a.a.d)lcArray.b(0);
			adapter = new com.pririvia.hsexitapp.common.MoreAppAdapter(lcArray, getApplicationContext());
			listView.setAdapter(adapter);
		}
		catch (Exception Ex)
		{
			Ex.printStackTrace();
		}
		// The progress bar is always hidden at the end. Try-again appears when nothing was parsed
		// or no adapter exists.
		progressBar.setVisibility(View.GONE);
		if (lcArray == null || adapter == null)
			tryAgainLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Also used by the try-again tap. Each call shows the progress bar, hides try-again and starts
	 * a new request.
	 */
	public void requestAppList()
	{
		progressBar.setVisibility(View.VISIBLE);
		tryAgainLayout.setVisibility(View.GONE);
		MoreAppDataCallback loadingData = new MoreAppDataCallback(this, "http://www.moreapps.example/server.ashx?action=ALTPMOREAPP&userId=admin");
		loadingData.start();
	}
	
	com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler currentHandler, crashHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags and the no-title feature are set before setContentView, which
		// requestWindowFeature requires.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_moreapp);
		
		progressBar = (ProgressBar)findViewById(R.id.hsea_pb_load);
		tryAgainLayout = (LinearLayout)findViewById(R.id.hsea_b_tryagain);
		
		listView = (ListView)findViewById(R.id.hsea_lv_moreapp);
		listView.setOnItemClickListener(new MoreAppItemClickListener(this));
		
		try {
			currentHandler = Thread.getDefaultUncaughtExceptionHandler();
		    Thread.setDefaultUncaughtExceptionHandler(crashHandler = new MoreAppExceptionHandler(this, currentHandler));
			// banner ad pinned to the bottom of the layout
			adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdUnitId(getString(R.string.ADMOBID));
			adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.a_moreapp);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layout.addView(adView, params);
			adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		} catch (Exception ex) {
			ex.printStackTrace();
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
		// The adapter is released and dropped before the root layout's views are freed.
		if (adapter != null)
		{
			adapter.release();
			adapter = null;
		}
		super.onDestroy();
		com.pririvia.hsexitapp.common.AppUtils.releaseView(findViewById(R.id.a_moreapp));
	}

	@Override
	protected void onPause() {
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
		if (Thread.getDefaultUncaughtExceptionHandler() == currentHandler)
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		try {
			if (adView != null)
				adView.resume();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Without a list view there is nothing to fill, so loading is skipped.
		if (listView == null)
			return;
		// A null or empty cache starts a network request. A filled cache is only parsed when no
		// adapter exists yet.
		if (MoreAppActivity.appListData == null || MoreAppActivity.appListData.equals(""))
		{
			requestAppList();
		}
		else
		{
			if (adapter == null)
			{
				// Parsing is requested as message 1 on the handler rather than called directly.
				handler.sendMessage(handler.obtainMessage(1));
			}
		}
	}
}
