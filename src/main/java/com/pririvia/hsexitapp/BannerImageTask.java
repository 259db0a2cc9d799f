/*
 * Downloads the banner image through ImageLoader and, instead of filling a view, stores the bitmap
 * on the shared banner and tells the manager whether it loaded.
 */
package com.pririvia.hsexitapp;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BannerImageTask extends ImageLoader{

	final AdBannerManager owner;
	
	BannerImageTask(AdBannerManager manager, String url) {
		super(url);
		owner = manager;
	}
	
	@Override
	public void displayBitmap(Bitmap bitmap, String URL, ImageView imageView){
		try{
			// Throws if release has already nulled the banner; the catch then prints the error and
			// no callback is made.
			AdBannerManager.banner.bitmap = bitmap;
			if (bitmap != null){
				owner.onBannerLoaded(true);
			}else{
				owner.onBannerLoaded(false);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
