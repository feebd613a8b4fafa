/*
 * Tests ImageEntry equality across its two inputs, Base64 text and raw bytes, including after
 * decoding drops the original data. Equality holds by content through a cached hash of the decoded
 * bytes.
 */
package com.branovex.sdk.subtitles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageEntryTest {

    /**
     * Builds a 2x2 PNG with one pixel set, giving valid image data for both the Base64 and byte
     * paths.
     */
    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, 0xFFFF0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void textAndBytesOfOneImageAreEqualThroughTheDecodedData() {
        byte[] data = png();
        ImageEntry text = new ImageEntry(Base64.encodeToString(data, Base64.DEFAULT));
        ImageEntry bytes = new ImageEntry(data);

        // Comparing forces the text entry to decode its Base64 into bytes.
        assertEquals(text, bytes);
        // Decoding dropped the text, but its hash stays cached.
        assertNull(text.base64Data);
        assertNotNull(text.getHash());
    }

    @Test
    public void decodingToABitmapKeepsTheDataHashForEquals() {
        byte[] data = png();
        ImageEntry decoded = new ImageEntry(data);
        assertNotNull(decoded.getBitmap());
        // Building the bitmap releases the raw bytes.
        assertNull(decoded.bytes);

        // The clone is a separate array with equal content, so the match rests on the kept hash
        // rather than array identity.
        assertEquals(decoded, new ImageEntry(data.clone()));
    }
}
