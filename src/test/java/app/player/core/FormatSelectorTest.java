/*
 * Tests FormatSelector.selectBest, which narrows the candidate subtitle tracks toward the wanted
 * track. It applies the given matchers in order, each keeping the tracks that share its key with
 * the wanted track. A narrowing step that would leave no track is undone, except for a required
 * key, which makes the whole selection null.
 */
package app.player.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;

import models.SubtitleTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormatSelectorTest {

    /**
     * The track has only a mime type and a language, the two fields the matchers compare.
     */
    private static SubtitleTrack track(String mimeType, String language) {
        SubtitleTrack track = new SubtitleTrack();
        track.mimeType = mimeType;
        track.language = language;
        return track;
    }

    private final SubtitleTrack lv = track("text/vtt", "lv");
    private final SubtitleTrack enTtml = track("application/ttml+xml", "en");
    private final SubtitleTrack en = track("text/vtt", "en");
    /**
     * Candidate order is lv vtt, en TTML, en vtt.
     */
    private final List<SubtitleTrack> tracks = Arrays.asList(lv, enTtml, en);

    private SubtitleTrack select(SubtitleTrack wanted, FormatSelector.Matcher... matchers) {
        return FormatSelector.selectBest(Arrays.asList(matchers), tracks, wanted);
    }

    @Test
    public void eachMatcherNarrowsTheTracksAndAKeyNoTrackSharesIsUndone() {
        // format keeps the vtt tracks, the flag matcher has no key (no format), language picks en
        assertSame(en, select(track("text/vtt", "en"), new VideoFormatMatcher(), new FlagMatcher(), new KeyMatcher()));
        // no track in Russian: the language step is undone, so the format step sees every track
        assertSame(enTtml, select(track("application/ttml+xml", "ru"), new KeyMatcher(), new VideoFormatMatcher()));
    }

    @Test
    public void aRequiredKeyNoTrackSharesSelectsNothing() {
        // Unlike the Russian language in the test above, the subrip format is a key no track
        // shares that is not undone, so nothing is selected although English tracks exist.
        assertNull(select(track("application/x-subrip", "en"), new KeyMatcher(), new VideoFormatMatcher()));
    }
}
