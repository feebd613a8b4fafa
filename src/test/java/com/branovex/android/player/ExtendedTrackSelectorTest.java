/*
 * Tests two static helpers of ExtendedTrackSelector on hand-built ExoPlayer structures. keyIdsOf
 * reads key IDs from a Widevine PSSH box. addThumbnailTracks turns a DASH image adaptation set
 * that carries a tile-grid descriptor into a Track in a TrackList, taking the duration from the
 * timeline when the period has none.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;

import java.util.Collections;
import java.util.UUID;

import models.Track;
import models.TrackList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExtendedTrackSelectorTest {

    @Test
    public void keyIdsComeFromAVersionOnePsshBoxOnly() {
        UUID[] keyIds = {UUID.randomUUID(), UUID.randomUUID()};
        // buildPsshAtom with a key ID array writes a version 1 box; the variant with only data
        // bytes writes version 0, which carries no key IDs.
        DrmInitData.SchemeData v1 = new DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", PsshAtomUtil.buildPsshAtom(C.WIDEVINE_UUID, keyIds, null));
        DrmInitData.SchemeData v0 = new DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", PsshAtomUtil.buildPsshAtom(C.WIDEVINE_UUID, new byte[0]));
        // The IDs come back in the order given, and the version 0 box yields null rather than an
        // empty array.
        assertArrayEquals(keyIds, ExtendedTrackSelector.DrmSupportResolver.keyIdsOf(v1));
        assertNull(ExtendedTrackSelector.DrmSupportResolver.keyIdsOf(v0));
    }

    @Test
    public void anImageSetWithATileGridBecomesAThumbnailTrackOfItsWindowsDuration() {
        Format image = new Format.Builder().setId("thumbs").setContainerMimeType("image/jpeg").build();
        // 10 s tiles named by segment number
        SegmentBase.SegmentTemplate template = new SegmentBase.SegmentTemplate(null, 1, 0, 1, C.INDEX_UNSET, 10, null,
                C.TIME_UNSET, null, UrlTemplate.compile("tile_$Number$.jpg"), C.TIME_UNSET, C.TIME_UNSET);
        Representation representation = Representation.newInstance(0, image, "http://cdn/", template);
        AdaptationSet set = new AdaptationSet(0, C.TRACK_TYPE_UNKNOWN, Collections.singletonList(representation),
                Collections.emptyList(), Collections.singletonList(new Descriptor("http://dashif.org/thumbnail_tile", "5x4", null)),
                Collections.emptyList());
        // no period duration: the window covering the period gives it
        DashManifest mpd = new DashManifest(C.TIME_UNSET, C.TIME_UNSET, 0, false, C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET,
                C.TIME_UNSET, null, null, null, null, Collections.singletonList(new Period("p0", 0, Collections.singletonList(set))));
        TrackList list = new TrackList();

        // The single-period timeline is 30,000,000 µs long; the manifest's period has no duration,
        // so this window length becomes the track duration.
        ExtendedTrackSelector.addThumbnailTracks(mpd, new SinglePeriodTimeline(30_000_000L, true, false, false, null, MediaItem.fromUri("http://cdn/a.mpd")), list);

        assertEquals(1, list.thumbnailTracks.size());
        Track track = list.thumbnailTracks.get(0);
        // The track keeps the id of the period it came from.
        assertEquals("p0", track.periodId);
        // 30,000,000 µs divided by 1,000 gives 30,000 ms.
        assertEquals(30_000, track.durationMs);
        // A segment duration of 10 at timescale 1 gives 10 seconds.
        assertEquals(10, track.segmentDurationSeconds);
        // $Number$ is filled with the start number 1 and resolved against the representation's
        // base URL.
        assertEquals("http://cdn/tile_1.jpg", track.templateUrl);
        // The descriptor value 5x4 gives 5 columns and 4 rows.
        assertEquals(5, track.columns);
        assertEquals(4, track.rows);
    }
}
