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

        try {
            URL imageURL = new URL(loader.url);
            HttpURLConnection conn = (HttpURLConnection) imageURL
                    .openConnection();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Message msg = loader.handler.obtainMessage(1, bitmap);
            loader.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
