/*
 * Receives the download thread's result on the loader's looper, stores the bitmap on the loader
 * and passes it, with the URL and target view, to displayBitmap.
 */
package com.pririvia.hsexitapp;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoaderHandler extends Handler {

	final ImageLoader loader;
	
	ImageLoaderHandler(ImageLoader invokingObject) {
		loader = invokingObject;
	}

	@Override
	public void handleMessage(Message msg) {
		try{
			switch(msg.what){
			case 1:
				loader.bitmap = (Bitmap)msg.obj;
				loader.displayBitmap(loader.bitmap, loader.url, loader.targetView);
				
				break;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
