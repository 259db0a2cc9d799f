/*
 * Downloads the loader's URL on a background thread and decodes it into a bitmap. The result, null
 * on any failure, goes to the loader's handler as message 1, which delivers it on the handler's
 * thread.
 */
package com.pririvia.hsexitapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadThread extends Thread {

    final ImageLoader loader;

    public ImageDownloadThread(ImageLoader invokingObject) {
        super();
        loader = invokingObject;

    }

    @Override
    public void run() {
        super.run();

        Bitmap bitmap = null;
        HttpURLConnection conn = null;

        try {
            URL imageURL = new URL(loader.url);
            conn = (HttpURLConnection) imageURL
                    .openConnection();
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, and a network error leaves
            // bitmap null through the catch; either way the null is still delivered.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnects whether or not the download succeeded.
            if (conn != null)
                conn.disconnect();
        }

        try {
            // What 1 is the only case ImageLoaderHandler acts on, and the bitmap travels in obj.
            Message msg = loader.handler.obtainMessage(1, bitmap);
            loader.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
