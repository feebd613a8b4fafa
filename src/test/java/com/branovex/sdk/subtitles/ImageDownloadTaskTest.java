/*
 * Tests that ImageDownloadTask stores a downloaded image in an ImagePool under its URL, and leaves
 * the pool unchanged when the download fails. A MockWebServer serves a real PNG and then a 404,
 * and the task's two steps are called directly on the test thread.
 */
package com.branovex.sdk.subtitles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageDownloadTaskTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Runs the background step and then the result step in order on the calling thread, so no
     * executor or looper is involved, and returns the background result.
     */
    private static Object run(ImageDownloadTask task, String url) {
        Object result = task.doInBackground(url);
        task.onPostExecute(result);
        return result;
    }

    @Test
    public void aDownloadedImageGoesIntoThePoolUnderItsUrlAndAFailedOneDoesNot() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The server answers requests in enqueue order, so the first download must get the PNG and
        // the second gets the 404.
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        String image = server.url("/sub/1.png").toString();
        String missing = server.url("/sub/2.png").toString();
        ImagePool pool = new ImagePool();

        run(new ImageDownloadTask(pool), image);
        ImageDownloadTask failed = new ImageDownloadTask(pool);
        Object failedResult = run(failed, missing);

        assertEquals(1, pool.images.size());
        // A width of 3, matching the created bitmap, shows that the stored entry decodes to the
        // served image.
        assertEquals(3, pool.images.get(image).getBitmap().getWidth());
        assertNull(failedResult);
        // A failed download yields a null result, with the error kept on the task.
        assertNotNull(failed.error);
        assertFalse(pool.images.containsKey(missing));
    }
}
