/*
 * Checks the subtitle decoder factory that ExoSubtitleProvider exposes. It verifies which
 * ExoPlayer decoder class is built for each sample MIME type, and that an unknown type is both
 * unsupported and refused. The static PlayerSDK.controllerPlugins list is shared between tests, so
 * it is snapshotted before each test and restored after.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.cea.Cea608Decoder;
import com.google.android.exoplayer2.text.dvb.DvbDecoder;
import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder;
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExoSubtitleProviderTest {

    /**
     * Snapshot of the static plugin list, taken in setUp and written back in tearDown.
     */
    private final List<PlayerViewFactory> saved = new ArrayList<>();
    private SubtitleDecoderFactory factory;

    @Before
    public void setUp() {
        saved.addAll(PlayerSDK.controllerPlugins);
        factory = new ExoSubtitleProvider().decoderFactory;
    }

    @After
    public void tearDown() {
        // Clearing before re-adding restores the exact snapshot instead of appending to whatever
        // the test left.
        PlayerSDK.controllerPlugins.clear();
        PlayerSDK.controllerPlugins.addAll(saved);
    }

    /**
     * Every format gets accessibility channel 1 and one initialization-data entry, so the same
     * helper suits each decoder; the CEA-608 and DVB decoders read these fields when constructed.
     */
    private static Format format(String mimeType) {
        return new Format.Builder().setSampleMimeType(mimeType).setAccessibilityChannel(1)
                .setInitializationData(Collections.singletonList(new byte[]{0, 1, 0, 1})).build();
    }

    @Test
    public void decoderIsBuiltForItsMimeType() {
        assertTrue(factory.createDecoder(format("text/vtt")) instanceof WebvttDecoder);
        assertTrue(factory.createDecoder(format("application/x-mp4-cea-608")) instanceof Cea608Decoder);
        assertTrue(factory.createDecoder(format("application/dvbsubs")) instanceof DvbDecoder);
        assertTrue(factory.createDecoder(format("application/x-quicktime-tx3g")) instanceof Tx3gDecoder);
        // TTML is only checked for support, not for its decoder class.
        assertTrue(factory.supportsFormat(format("application/ttml+xml")));
    }

    @Test
    public void unknownMimeTypeIsNotSupported() {
        assertFalse(factory.supportsFormat(format("text/unknown")));
        // createDecoder on an unsupported type must throw IllegalStateException; returning
        // normally reaches fail().
        try {
            factory.createDecoder(format("text/unknown"));
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
