/*
 * Tests VideoSizeClassifier. classify maps a format to one group flag: 1, 2 or 4 for video by
 * size, 0 for non-video. Groups combine as bits, matches checks whether a set of groups contains a
 * given group, and getWeight gives each single group a weight, with 1.0 for any other value.
 */
package app.player.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoSizeClassifierTest {

    private final VideoSizeClassifier classifier = new VideoSizeClassifier();

    /**
     * An H.264 format with only its width and height set, the fields classify reads.
     */
    private static Format video(int width, int height) {
        return new Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(width).setHeight(height).build();
    }

    @Test
    public void classifiesVideoBySize() {
        assertEquals(4, classifier.classify(video(3840, 2160)));
        // Over 1080 lines alone is enough for UHD; exactly 1920x1080 is HD.
        assertEquals(4, classifier.classify(video(1920, 1088)));
        assertEquals(2, classifier.classify(video(1920, 1080)));
        // Low resolution needs both sides below 1280x720.
        assertEquals(2, classifier.classify(video(1280, 600)));
        // Both sides are below 1280x720, so this is group 1.
        assertEquals(1, classifier.classify(video(1279, 719)));
    }

    @Test
    public void nonVideoFormatHasNoGroup() {
        Format audio = new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).build();
        assertEquals(0, classifier.classify(audio));
    }

    @Test
    public void groupsCombineAsFlags() {
        // 1 | 2 = 3. Then 3 contains bit 2, so it matches, while 1 does not contain bit 4.
        assertEquals(3, classifier.combine(1, 2));
        assertTrue(classifier.matches(3, 2));
        assertFalse(classifier.matches(1, 4));
    }

    @Test
    public void weightFollowsGroupWithFullWeightForUnknown() {
        assertEquals(0.2f, classifier.getWeight(1), 0f);
        assertEquals(0.5f, classifier.getWeight(2), 0f);
        assertEquals(1.0f, classifier.getWeight(4), 0f);
        // 3 is a combination of two groups rather than one group, so it gets the full weight of
        // 1.0.
        assertEquals(1.0f, classifier.getWeight(3), 0f);
    }
}
