/*
 * Shows the exit-confirmation screen in the orientation passed by AdBannerManager. The downloaded
 * banner becomes the background when there is one, and bundled drawables are used otherwise. Yes
 * and Back finish the screen and return RESULT_FIRST_USER to the caller, while No just finishes
 * it. More opens MoreAppActivity, and tapping the image opens a store page for the banner's app,
 * or the publisher's listing when no banner loaded.
 */
package com.pririvia.hsexitapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pririvia.hsexitapp.common.AppUtils;

public class ExitAppActivity extends Activity {

	Intent intent;
	Boolean screenVertical = true;
	String packageName;
	String moreAppData;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fullscreen and the no-title feature must be set before setContentView;
		// requestWindowFeature called afterwards would throw.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);


		/*Lấy intent*/
		try{
			intent = getIntent();
		}catch (Exception e){}

		try{
			// Defaults to portrait when the extra is missing, and stays true if getIntent failed
			// above.
			screenVertical = intent.getBooleanExtra("ScreenModeIsVertical", true);
		}catch (Exception e){}


		if(screenVertical){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		/*Thiết lập giao diện*/
		if(screenVertical){
			this.setContentView(ExitLayouts.portraitLayout);
		}else{
			this.setContentView(ExitLayouts.landscapeLayout);
		}


		// If a layout lacks these IDs, findViewById returns null and the image setup below ends in
		// its catch.
		ImageView imgLayout = (ImageView)findViewById(ExitIds.imageViewLayout);
		ImageView imgAd = (ImageView)findViewById(ExitIds.image_adView);

		try{
			// AdBannerManager sets this only when a banner image has loaded, so null here makes an
			// image tap open the publisher listing.
			packageName = intent.getStringExtra("strPackege");
		}catch (Exception e){}

		try{
			moreAppData = intent.getStringExtra("strXMLMoreAppData");
		}catch (Exception e){}
		


		Bitmap bitLayout = null;
		Bitmap bitAD = null;

		try{
			// A downloaded banner fills the whole layout background, and the separate ad image is
			// hidden.
			if (AdBannerManager.banner != null && AdBannerManager.banner.bitmap != null){
				imgLayout.setBackgroundDrawable(new BitmapDrawable(AdBannerManager.banner.bitmap));
				imgAd.setVisibility(View.GONE);

			}else{
				try {
					if(screenVertical){
						// With no banner, a bundled background and ad image matching the
						// orientation are shown instead; a failed decode leaves the bitmap null.
						bitLayout = BitmapFactory.decodeResource(getResources(),ExitDrawables.portraitBackground);
					}else{
						bitLayout = BitmapFactory.decodeResource(getResources(),ExitDrawables.landscapeBackground);
					}
				}catch (Exception e){}

				imgLayout.setBackgroundDrawable(new BitmapDrawable(bitLayout));

				try {
					if(screenVertical){
						bitAD = BitmapFactory.decodeResource(getResources(),ExitDrawables.portraitImage);
					}else{
						bitAD = BitmapFactory.decodeResource(getResources(),ExitDrawables.landscapeImage);
					}
				}catch (Exception e){}
				imgAd.setImageBitmap(bitAD);
			}
		}catch (Exception e1){}
	}

    /*Nút Không.*/
    public void F_NoClick(View view) {
	// Finishes without setting a result, so the caller receives RESULT_CANCELED.
	this.finish();
    }

    /*Nút Có.*/
    public void F_YesClick(View view) {
		// RESULT_FIRST_USER tells the activity that started this one with AdBannerManager's
		// requestCode that Yes was pressed.
		this.setResult(RESULT_FIRST_USER);
		this.finish();
    }

    /*Nút More*/
    public void F_MoreClick(View view) {
		Intent i = new Intent(getApplicationContext(),
				MoreAppActivity.class);
		// Forwards the more-app XML and the orientation, so the list screen opens the same way up.
		i.putExtra("strXMLMoreAppData", moreAppData);
		i.putExtra("ScreenModeIsVertical", screenVertical);
		this.startActivity(i);
    }

    /*Ảnh quảng cáo*/
    public void F_ImageClick(View view){
    	// Needs both a package name and a loaded banner bitmap; otherwise the tap opens the
    	// publisher's listing instead of a single app's page.
    	if (packageName != null && !packageName.equals("") && AdBannerManager.banner != null && AdBannerManager.banner.bitmap != null) {
			try {
				// Tries the market scheme first; if no app handles it, startActivity throws
				// ActivityNotFoundException and the web page below opens instead.
				String url = "market://details?id=" + packageName;
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(i);
			} catch (ActivityNotFoundException anfe) {	
				String url = "http://play.google.com/store/apps/details?id="
					+ packageName;
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(i);
			}

		}else{
			try {
				String url = "market://search?q=pub:"
						+ "SamplePublisher";
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(i);
			} catch (ActivityNotFoundException anfe) {	
				String url ="https://play.google.com/store/apps/developer?id=" + "SamplePublisher";
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(i);
			}
		}
    }


    // Bắt sự kiện nút Back.
    @Override
    public void onBackPressed() {
    	// Back behaves like Yes, so it also reports RESULT_FIRST_USER.
    	this.setResult(RESULT_FIRST_USER);
		this.finish();
	}


    /*Giải phóng bộ nhớ*/
    @Override
    protected void onDestroy() {
		moreAppData = null;
		packageName = null;
		super.onDestroy();
		// Runs after super.onDestroy, while the view tree can still be reached through
		// findViewById.
		AppUtils.releaseView(this.findViewById(ExitIds.exitRootLayout));
	}

    @Override
    protected void onResume() {
    	super.onResume();
	}

}
