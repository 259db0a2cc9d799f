/*
 * Starts a background download of an image URL when constructed and, when ImageLoaderHandler
 * reports the bitmap, shows it in the optional target view. Subclasses override displayBitmap to
 * use the bitmap another way.
 */
package com.pririvia.hsexitapp;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

public class ImageLoader {
	String url = "";
	Bitmap bitmap = null;
	ImageView targetView = null;
	/**
	 * Field initializers run before the constructor body, so this handler exists before the
	 * download thread can post to it; it binds to the constructing thread's looper.
	 */
	Handler handler = new ImageLoaderHandler(this);
	
	public ImageLoader(String urlString){
		try{
			url = urlString;
			ImageDownloadThread task = new ImageDownloadThread(this);
			task.start();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public ImageLoader(String urlString, ImageView ivTarget){
		try{
			url = urlString;
			targetView = ivTarget;
			ImageDownloadThread task = new ImageDownloadThread(this);
			task.start();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void displayBitmap(Bitmap bitmap, String URL, ImageView imageView){
		// The one-argument constructor leaves targetView null, so nothing is displayed unless a
		// subclass overrides this method.
		if (imageView == null)
			return;
		
		try{
			imageView.setImageBitmap(bitmap);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
