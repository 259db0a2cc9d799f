/*
 * Shows the more-app list in the orientation given by the caller and builds it from the shared
 * AdBannerManager.moreAppXml. On resume it fetches the XML when none is stored; otherwise it posts
 * a refresh message so that populateList builds the adapter. MoreAppRequestTask stores a non-empty
 * reply and always posts the same refresh, so populateList runs after every fetch. populateList
 * then hides the progress bar and decides between the list and the error layout.
 */
package com.pririvia.hsexitapp;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pririvia.hsexitapp.common.AppUtils;
import com.pririvia.hsexitapp.common.MoreAppAdapter;
import com.pririvia.hsexitapp.common.XmlParser;

import org.a.a.d;

public class MoreAppActivity extends Activity {
	MoreAppAdapter adapter;
	final int refreshWhat = 1;
	Handler handler = new MoreAppHandler(this);
	Boolean screenVertical = true;
	
	ProgressBar progressBar;
	LinearLayout errorLayout;
	ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Requested before setContentView, which Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        try{
			screenVertical = getIntent().getBooleanExtra("ScreenModeIsVertical", true);
        }catch (Exception e){
			
		}
        
        if(screenVertical){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
        
        this.setContentView(ExitLayouts.moreAppLayout);
        
        progressBar = (ProgressBar)findViewById(ExitIds.moreProgressBar);
        errorLayout = (LinearLayout)findViewById(ExitIds.moreErrorLayout);
        listView = (ListView)findViewById(ExitIds.moreListView);
        
        // Clicks reach the adapter by position once it exists.
        listView.setOnItemClickListener(new MoreAppItemClickListener(this));
    }
	
	@Override
	protected void onDestroy() {
		if(adapter != null){
			// Releases the adapter before super.onDestroy and drops it, so a later click finds it
			// null.
			adapter.release();
			adapter = null;
		}
		
		super.onDestroy();
		
		AppUtils.releaseView(this.findViewById(ExitIds.moreAppRootLayout));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Skips everything if onCreate failed before the views were found.
		if (listView != null){
			if (AdBannerManager.moreAppXml == null || AdBannerManager.moreAppXml.equals("")){
				fetchMoreApps();
			} else {
				// An existing adapter is kept, so coming back to this screen does not rebuild the
				// list.
				if (adapter == null) {
					handler.sendMessage(handler.obtainMessage(refreshWhat));
				}
			}
		}
	}
	
	public void populateList(){
		XmlParser parser = new XmlParser();

		d xmlObj = null;
        try {
        	xmlObj = parser.parse(AdBannerManager.moreAppXml);
        	// Narrows the parse result with b(0) twice, the same path BannerRequestTask takes,
        	// before building the adapter from it.
        	xmlObj = (d) xmlObj.b(0);
        	xmlObj = (d) xmlObj.b(0);
        	
			adapter = new MoreAppAdapter(xmlObj, this.getApplicationContext());
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The progress bar is hidden whether or not the list was built.
		progressBar.setVisibility(View.GONE);
		
		// Shown when parsing or adapter creation failed, e.g. when a fetch returned an empty reply
		// and moreAppXml stayed null.
		if (xmlObj == null || adapter == null){
			errorLayout.setVisibility(View.VISIBLE);
		}

	}
	
	public void fetchMoreApps(){
		progressBar.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		new MoreAppRequestTask(this, "http://moreapps.example:8586/server.ashx?action=MOREAPP&userId=admin").start();
	}
	
	/**
	 * Retries from the error layout with the same steps as a first fetch.
	 */
	public void F_TryAgainOnClick(View view){
		fetchMoreApps();
	}
}
