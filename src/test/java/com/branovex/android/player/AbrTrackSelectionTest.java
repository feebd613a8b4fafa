package com.branovex.android.player;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Bandwidth strategy of the selection without a player: the defaults are a maximum initial
 * bitrate of 800000, a bandwidth fraction of 0.75 and 25 s to retain after a discard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AbrTrackSelectionTest {

    private final Format HD = format(3_000_000, 1920, 1080);
    private final Format MID = format(1_500_000, 1280, 720);
    private final Format SD = format(500_000, 640, 360);

    private static Format format(int bitrate, int width, int height) {
        return new Format.Builder().setId(String.valueOf(bitrate)).setPeakBitrate(bitrate)
                .setWidth(width).setHeight(height).build();
    }

    private AbrTrackSelection selection(long estimate) {
        DefaultBandwidthMeter meter = new DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication())
                .setInitialBitrateEstimate(estimate).build();
        return new AbrTrackSelection(new TrackGroup(SD, HD, MID), new int[]{0, 1, 2},
                new AbrTrackSelection.SelectionContext(null, null), meter);
    }

    private static MediaChunk chunk(Format format, long startUs, long endUs) {
        return new MediaChunk(new DefaultDataSource(RuntimeEnvironment.getApplication(), false),
                new DataSpec(Uri.parse("http://x/seg")), format, 0, null, startUs, endUs, 0) {
            @Override public boolean isLoadCompleted() { return true; }
            @Override public void cancelLoad() { }
            @Override public void load() { }
        };
    }

    @Test
    public void picksTheBestTrackWithinTheFractionOfTheEstimate() {
        // 3.2 Mbps * 0.75 fits the 1.5 Mbps track but not the 3 Mbps one (formats are ordered best first).
        AbrTrackSelection adaptive = selection(3_200_000);
        assertEquals(1, adaptive.getSelectedIndex());
        assertEquals(3, adaptive.getSelectionReason());
        // An estimate equal to the maximum initial bitrate is used whole and marks the initial choice.
        AbrTrackSelection initial = selection(800_000);
        assertEquals(2, initial.getSelectedIndex());
        assertEquals(1, initial.getSelectionReason());
        // Nothing fits: the lowest track.
        assertEquals(2, selection(100_000).getSelectedIndex());
    }

    @Test
    public void aBlacklistedSelectionMovesToTheNextBetterTrack() {
        AbrTrackSelection selection = selection(3_200_000);
        selection.blacklist(1, 60_000);
        selection.updateSelectedTrack(0, 0, 0, Collections.emptyList(), new MediaChunkIterator[0]);
        assertEquals(0, selection.getSelectedIndex());
        assertEquals(3, selection.getSelectionReason());
    }

    @Test
    public void sdChunksFromTheRetainDurationOnAreDiscardedOnlyWithALongBuffer() {
        AbrTrackSelection selection = selection(3_200_000);
        List<MediaChunk> queue = Arrays.asList(chunk(SD, 0, 10_000_000),
                chunk(SD, 10_000_000, 26_000_000), chunk(SD, 26_000_000, 36_000_000));
        // 36 s buffered: the first chunk starting 25 s or more ahead goes, with all after it.
        assertEquals(2, selection.evaluateQueueSize(0, queue));
        // 24 s buffered: everything is kept.
        assertEquals(3, selection.evaluateQueueSize(12_000_000, queue));
        assertEquals(0, selection.evaluateQueueSize(0, Collections.<MediaChunk>emptyList()));
    }
}
