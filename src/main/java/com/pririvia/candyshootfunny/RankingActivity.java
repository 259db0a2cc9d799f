/*
 * Shows the top rankings and submits the player's progress to a remote score service. submitScore
 * and loadRanking build the same request fields from ConfigState: the URL-encoded player name and
 * device id, the current map, and Rate. Rate is the mean of the saved rates of the maps before the
 * current one. loadRanking starts a RankingDataCallback for the top-ten request, and
 * populateRankingList turns the text in rankingData into the list adapter. The crash handler and
 * banner ad follow the pattern of the other screens.
 */
package com.pririvia.candyshootfunny;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrefen.commons.ConfigState;

import java.net.URLEncoder;

public class RankingActivity extends Activity {
	ConfigState config;
	
	/**
	 * Loads its own ConfigState and starts an HttpRequestTask; nothing here reads a reply.
	 */
	public static void submitScore(Context context)
	{
		ConfigState config = new ConfigState();
		config.load(context);
		
		float Rate = 0.0f;
		int _Map = 1;
		
		String Uname = "";
		try
		{
			Uname = config.getPlayerName();
			Uname = URLEncoder.encode(Uname, "UTF-8");
		}
		catch (Exception Ex)
		{
		}
		try
		{
			_Map = config.getMap();
		}
		catch (Exception Ex)
		{
			_Map = 1;
		}
		
		
		// Rate averages getMapRate over maps 1 to _Map-1. With _Map 4 and rates 2, 3 and 4 it is
		// 9/3 = 3.0, while map 1 leaves Rate at 0.
		if (_Map > 1)
		{
			for (int i = 1; i < _Map; i++)
			{
				Rate = Rate + config.getMapRate(context, i);
			}
			Rate = Rate / (_Map - 1);
		}
		
		
		com.pririvia.hsexitapp.common.DeviceInfo deviceInfo = new com.pririvia.hsexitapp.common.DeviceInfo(context);
		try
		{
			// A failed encode skips the assignment and leaves the raw id in place; the player name
			// works the same way above.
			deviceInfo.deviceId = URLEncoder.encode(deviceInfo.deviceId, "UTF-8");
		}
		catch (Exception Ex)
		{
			
		}
		// Nothing is sent without a device id or while the map number is 1.
		if (!deviceInfo.deviceId.equals("") && _Map > 1)
		{
			String url = "https://scores.example:8091/server.ashx?action=CSMSAVESCORE&Id=" + deviceInfo.deviceId + "&Map=" + String.valueOf(_Map)
							+ "&Rate=" + String.valueOf(Rate) + "&Uname=" + Uname;
			com.pririvia.hsexitapp.common.HttpRequestTask submit = new com.pririvia.hsexitapp.common.HttpRequestTask(url);
			submit.start();
		}
	}
	
	RankingAdapter adapter;
	ListView listView;
	ProgressBar progressBar;
	Button tryAgainButton;
	
	
	public void F_Close(View view) {
		finish();
	}
	
	public void F_TryAgain(View view) {
		loadRanking();
	}
	
	/**
	 * Uses the same fields as submitScore but with the CSMTOP10 action, and shows the progress bar
	 * with try-again hidden.
	 */
	public void loadRanking()
	{
		progressBar.setVisibility(View.VISIBLE);
		tryAgainButton.setVisibility(View.GONE);
		
		float Rate = 0.0f;
		int _Map = 1;
		
		String Uname = "";
		try
		{
			Uname = config.getPlayerName();
			Uname = URLEncoder.encode(Uname, "UTF-8");
		}
		catch (Exception Ex)
		{
		}
		try
		{
			_Map = config.getMap();
		}
		catch (Exception Ex)
		{
			_Map = 1;
		}
		
		
		if (_Map > 1)
		{
			// the sum is only turned into an average when every map rate could be read
			int i = 1;
			while (true)
			{
				if (i >= _Map)
				{
					Rate = Rate / (_Map - 1);
					break;
				}
				try
				{
					Rate = Rate + config.getMapRate(getApplicationContext(), i);
					i++;
				}
				catch (Exception Ex)
				{
					Ex.printStackTrace();
					// A failed read stops the loop and sends the partial sum undivided. With _Map
					// 4, a rate of 2 for map 1 and a failure on map 2, Rate goes out as 2.0.
					break;
				}
			}
		}
		
		
		com.pririvia.hsexitapp.common.DeviceInfo deviceInfo = new com.pririvia.hsexitapp.common.DeviceInfo(getApplicationContext());
		try
		{
			deviceInfo.deviceId = URLEncoder.encode(deviceInfo.deviceId, "UTF-8");
		}
		catch (Exception Ex)
		{
			
		}
		
		// A failure building or starting the request is only logged, and the progress bar stays
		// visible.
		try
		{
			String url = "https://scores.example:8091/server.ashx?action=CSMTOP10&Id=" + deviceInfo.deviceId + "&Map=" + String.valueOf(_Map)
							+ "&Rate=" + String.valueOf(Rate) + "&Uname=" + Uname;
			RankingDataCallback loadingData = new RankingDataCallback(this, url);
			loadingData.start();
		}
		catch (Exception Ex)
		{
			Ex.printStackTrace();
		}
	}
	
	/**
	 * Parses the text held in the rankingData field and unwraps one level. A failure or an empty
	 * result shows try-again.
	 */
	public void populateRankingList()
	{
		org.a.a.d lcArray = null;
		com.pririvia.hsexitapp.common.XmlParser parser= new com.pririvia.hsexitapp.common.XmlParser();
		try
    	{
    		lcArray = parser.parse(rankingData);
    		lcArray = (org.a.a.d)lcArray.b(0);
			// Try-again shows only when lcArray or adapter is still null afterwards, and an
			// adapter from an earlier load counts as present.
			adapter = new RankingAdapter(lcArray, this);
			listView.setAdapter(adapter);
    	}
    	catch (Exception Ex)
    	{
    		Ex.printStackTrace();
    	}
		progressBar.setVisibility(View.GONE);
		if (lcArray == null || adapter == null)
			tryAgainButton.setVisibility(View.VISIBLE);
	}

	private com.google.android.gms.ads.AdView adView;
	/** The crash handler onCreate installs and the one it wraps, put back while this screen is paused. */
	Thread.UncaughtExceptionHandler currentHandler, crashHandler;
	/**
	 * Holds the text that populateRankingList parses; it starts empty.
	 */
	String rankingData = ""; 
	Handler handler = new RankingHandler(this);
	final int codeOne = 1;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        
        config = new ConfigState();
		config.load(getApplicationContext());
		
		TextView name = (TextView)findViewById(R.id.tv_name);
		TextView score = (TextView)findViewById(R.id.tv_score);
		// The score label shows the current map number, and a blank name shows as "No name".
		score.setText(String.valueOf(config.getMap()) + " ");
		name.setText(((config.getPlayerName().trim().equals(""))? "No name " : (config.getPlayerName().trim() + " ")));
		listView = (ListView)findViewById(R.id.lv_ranking);
		progressBar = (ProgressBar)findViewById(R.id.pbload);
		tryAgainButton = (Button)findViewById(R.id.b_tryagain);
        // loadRanking runs before the crash handler and ad are set up, and needs config and the
        // three views found just above.
        loadRanking();
		try {
	        currentHandler = Thread.getDefaultUncaughtExceptionHandler();
		    Thread.setDefaultUncaughtExceptionHandler(crashHandler = new RankingExceptionHandler(this, currentHandler));
			// banner ad pinned to the bottom of the layout
			adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdUnitId(getString(R.string.ADMOBID));
			adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.a_ranking);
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
		
		super.onDestroy();
		com.pririvia.hsexitapp.common.AppUtils.releaseView(findViewById(R.id.a_ranking));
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
	}
}
