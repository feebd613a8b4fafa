/*
 * Downloads one image from a URL on a background thread and, back on the UI thread, adds it to the
 * given image pool keyed by that URL, or logs why it could not. doInBackground stores the URL and
 * any exception in fields so that onPostExecute can read them afterwards; a null bitmap with no
 * exception means the stream could not be decoded.
 */
package com.branovex.sdk.subtitles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

import app.logging.Logger2;

public class ImageDownloadTask extends AsyncTask {

    public String url;
    public Exception error;

    public ImagePool imagePool = null;

    public ImageDownloadTask(ImagePool imagePool) {
        this.imagePool = imagePool;
    }

    @Override
    public Object doInBackground(Object... urls) {
        Bitmap b = null;

        try {
            url = (String)urls[0];

            InputStream is = new URL(url).openConnection().getInputStream();
            try {
                b = BitmapFactory.decodeStream(is);
            }
            finally {
                is.close();
            }
        }
        catch (Exception e) {
            // The exception is kept rather than thrown so that onPostExecute, which runs after
            // this method, can log it together with the URL.
            error = e;
        }

        return b;
    }

    @Override
    public void onPostExecute(Object result) {
        Bitmap bmp = (Bitmap)result;

        if (error == null) {
            if (bmp != null) {
                imagePool.addImage(url, new ImageEntry(bmp));
            }
            else {
                Logger2.error("ImageDownloadTask", "Unable to add subtitle image to pool: " + url);
            }
        }
        else {
            Logger2.errorWithCause("ImageDownloadTask", "Unable to load subtitle image from '" + url + "': " + error.getMessage(), error);
        }
    }
}
