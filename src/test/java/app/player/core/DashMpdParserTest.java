/*
 * Builds small MPD documents as strings, parses them with DashMpdParser and checks the resulting
 * DashManifest. The second constructor flag switches the video-set merge filter on, and the third
 * value becomes the update period in ms. The merge consults the static PlayerSDK.sdkState, which
 * one test sets and tearDown clears.
 */
package app.player.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.util.Base64;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.DrmInitData.SchemeData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DashMpdParserTest {

    /**
     * The parse base URI; a dynamic manifest without a Location element gets exactly this value as
     * its location.
     */
    private static final Uri URI = Uri.parse("https://cdn.example.com/live/manifest.mpd");

    @After
    public void tearDown() {
        // sdkState is static, so clearing it stops the classifier set by one test from affecting
        // the next.
        PlayerSDK.sdkState = null;
    }

    /**
     * The cenc namespace is declared so ContentProtection elements can carry a cenc:pssh child.
     */
    private static DashManifest parse(DashMpdParser parser, String mpdAttributes, String period) throws IOException {
        String xml = "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\" "
                + mpdAttributes + "><Period id=\"p\" start=\"PT0S\">" + period + "</Period></MPD>";
        return parser.parse(URI, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * One-representation video set with bandwidth = height × 1000 and id "v" + height; for
     * example, 360 gives id v360 and bandwidth 360000.
     */
    private static String videoSet(int width, int height) {
        return "<AdaptationSet contentType=\"video\" mimeType=\"video/mp4\"><Representation id=\"v" + height
                + "\" codecs=\"avc1.64001f\" bandwidth=\"" + height * 1000 + "\" width=\"" + width + "\" height=\"" + height
                + "\"><BaseURL>v" + height + ".mp4</BaseURL></Representation></AdaptationSet>";
    }

    /**
     * Parses a static manifest with the filter off. It returns the first DrmInitData entry of the
     * only representation, built from the base64 payload under the given scheme URI.
     */
    private static SchemeData schemeDataFor(String schemeIdUri, byte[] payload) throws IOException {
        String period = "<AdaptationSet contentType=\"video\" mimeType=\"video/mp4\"><ContentProtection schemeIdUri=\""
                + schemeIdUri + "\"><cenc:pssh>" + Base64.encodeToString(payload, Base64.NO_WRAP)
                + "</cenc:pssh></ContentProtection><Representation id=\"v\" codecs=\"avc1.64001f\" bandwidth=\"1000\" width=\"640\" height=\"360\"><BaseURL>v.mp4</BaseURL></Representation></AdaptationSet>";
        DashManifest manifest = parse(new DashMpdParser(false, false, 0, C.TIME_UNSET), "type=\"static\" mediaPresentationDuration=\"PT10S\"", period);
        return manifest.getPeriod(0).adaptationSets.get(0).representations.get(0).format.drmInitData.get(0);
    }

    // Video sets whose size groups do not overlap become one set, the first set's representations
    // first; other sets pass through. With the filter off the sets stay apart.
    @Test
    public void videoSetsOfDifferentSizeGroupsAreMerged() throws IOException {
        // With this classifier, 640x360 is group 1 and 1920x1080 is group 2 (see
        // VideoSizeClassifierTest), so the two video sets do not overlap.
        PlayerSDK.sdkState = new VideoSizeClassifier();
        String period = videoSet(640, 360) + videoSet(1920, 1080)
                + "<AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\"><Representation id=\"a\" codecs=\"mp4a.40.2\" bandwidth=\"128000\"><BaseURL>a.mp4</BaseURL></Representation></AdaptationSet>";
        String attributes = "type=\"static\" mediaPresentationDuration=\"PT10S\"";

        // The audio set comes out first and the merged video set last, with an unset id because it
        // no longer matches either source set.
        List<AdaptationSet> merged = parse(new DashMpdParser(false, true, 0, C.TIME_UNSET), attributes, period).getPeriod(0).adaptationSets;
        assertEquals(2, merged.size());
        assertEquals(C.TRACK_TYPE_AUDIO, merged.get(0).type);
        AdaptationSet video = merged.get(1);
        assertEquals(AdaptationSet.ID_UNSET, video.id);
        assertEquals(2, video.representations.size());
        assertEquals(360, video.representations.get(0).format.height);
        assertEquals(1080, video.representations.get(1).format.height);

        // Filter off: two video sets plus audio stay three sets.
        assertEquals(3, parse(new DashMpdParser(false, false, 0, C.TIME_UNSET), attributes, period).getPeriod(0).adaptationSets.size());
    }

    // A dynamic manifest without a Location gets the manifest's own URI, the configured update
    // period, and a 30 s presentation delay when it names none.
    @Test
    public void dynamicManifestWithoutLocationIsRebuilt() throws IOException {
        // The configured 5000 replaces the manifest's own PT2S, which is 2000 ms. No
        // suggestedPresentationDelay attribute is given, so the 30000 ms default applies.
        DashManifest manifest = parse(new DashMpdParser(false, false, 5000, C.TIME_UNSET),
                "type=\"dynamic\" availabilityStartTime=\"2020-01-01T00:00:00Z\" minimumUpdatePeriod=\"PT2S\"", videoSet(640, 360));
        assertEquals(URI, manifest.location);
        assertEquals(5000, manifest.minUpdatePeriodMs);
        assertEquals(30000, manifest.suggestedPresentationDelayMs);
    }

    // A pssh holding only its payload is boxed under the system found first by the scheme URI,
    // then by parsing it as a Widevine license, then as a PlayReady header; else parsing fails.
    @Test
    public void payloadOnlyPsshIsBoxedUnderTheIdentifiedSystem() throws IOException {
        byte[] widevine = {42, 2, 'w', 'v'};
        byte[] playReady = {18, 0, 0, 0, 1, 0, 1, 0, 8, 0, '<', 0, 'W', 0, '/', 0, '>', 0};
        UUID custom = UUID.fromString("11111111-2222-3333-4444-555555555555");

        // urn:example:drm names no system, so the system is found from the payload. The result is
        // a pssh box under the Widevine UUID whose scheme-specific data is the original payload.
        SchemeData data = schemeDataFor("urn:example:drm", widevine);
        assertEquals(C.WIDEVINE_UUID, data.uuid);
        assertArrayEquals(widevine, PsshAtomUtil.parseSchemeSpecificData(data.data, C.WIDEVINE_UUID));

        assertEquals(C.PLAYREADY_UUID, schemeDataFor("urn:example:drm", playReady).uuid);
        // A urn:uuid: scheme URI names the system itself, so the same payload is boxed under the
        // custom UUID instead of PlayReady.
        assertEquals(custom, schemeDataFor("urn:uuid:" + custom, playReady).uuid);

        try {
            // This payload matches neither parse, so schemeDataFor must throw ParserException;
            // reaching fail() means parsing wrongly succeeded.
            schemeDataFor("urn:example:drm", new byte[] {7});
            fail();
        } catch (ParserException expected) {
        }
    }
}
