/*
 * Parses content URLs with ContentUrlParameters.parse and checks the track choices and subtitle
 * tracks read from the query string. One test has every parameter present and the other has no
 * query at all.
 */
package urlparams;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.player.core.SizePair;
import models.SubtitleTrack;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContentUrlParametersTest {

    @Test
    public void readsTrackChoicesAndSubtitlesFromTheQuery() {
        ContentUrlParameters parameters = ContentUrlParameters.parse("https://cdn.example/live.mpd?token=x"
                + "&videoTracks=0,2&audioTracks=1,0,3&textTracks=&subtitle=lv:text/vtt:https://cdn.example/lv.vtt");
        // videoTracks becomes an int array in the listed order.
        assertArrayEquals(new int[]{0, 2}, parameters.videoTrackIndices);
        // pairs of group and track index; the odd trailing 3 is dropped
        List<SizePair> audio = parameters.toSelections(parameters.audioTrackSelections);
        // 1,0,3 gives one SizePair with width 1 and height 0.
        assertEquals(1, audio.size());
        assertEquals(1, audio.get(0).width);
        assertEquals(0, audio.get(0).height);
        // an empty parameter restricts to nothing, unlike a missing one
        assertEquals(0, parameters.textTrackSelections.length);
        // The subtitle value splits at its first two colons into language, MIME type and URL, so
        // the URL keeps the colon after its scheme.
        SubtitleTrack subtitle = (SubtitleTrack) parameters.tracks.get(0);
        assertEquals("lv", subtitle.language);
        assertEquals("text/vtt", subtitle.mimeType);
        assertEquals("https://cdn.example/lv.vtt", subtitle.url);
    }

    @Test
    public void missingParametersLeaveTheChoicesOpen() {
        ContentUrlParameters parameters = ContentUrlParameters.parse("https://cdn.example/vod.m3u8");
        // Without a query, every choice stays null rather than empty, and toSelections passes null
        // through.
        assertNull(parameters.videoTrackIndices);
        assertNull(parameters.toSelections(parameters.audioTrackSelections));
        assertTrue(parameters.tracks.isEmpty());
    }
}
