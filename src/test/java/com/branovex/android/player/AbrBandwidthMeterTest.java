/*
 * Checks that AbrBandwidthMeter.TransferKey equality and hashing depend only on the DataSpec's
 * uri, position and length. A key built from a DataSpec alone therefore finds one built with the
 * two extra arguments.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AbrBandwidthMeterTest {

    @Test
    public void transferKeysMatchOnUriPositionAndLengthOnly() {
        Uri uri = Uri.parse("http://x/seg");
        // DataSpec(uri, 100, 50) means position 100 and length 50.
        AbrBandwidthMeter.TransferKey tracked = new AbrBandwidthMeter.TransferKey(new DataSpec(uri, 100, 50), 1, 0);
        AbrBandwidthMeter.TransferKey lookup = new AbrBandwidthMeter.TransferKey(new DataSpec(uri, 100, 50));
        assertEquals(tracked, lookup);
        assertEquals(tracked.hashCode(), lookup.hashCode());
        // A length of 60 instead of 50 breaks equality, and so does a different uri.
        assertNotEquals(tracked, new AbrBandwidthMeter.TransferKey(new DataSpec(uri, 100, 60)));
        assertNotEquals(tracked, new AbrBandwidthMeter.TransferKey(new DataSpec(Uri.parse("http://x/other"), 100, 50)));
    }
}
