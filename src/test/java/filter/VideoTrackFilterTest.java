/*
 * Runs VideoTrackFilter on single-format contexts and reads back the result code. It checks the
 * size limit, and that the initial configuration applies only to the initial selection.
 */
package filter;

import static org.junit.Assert.assertEquals;

import com.branovex.android.player.VideoFilterConfiguration;
import com.google.android.exoplayer2.Format;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoTrackFilterTest {

    private static VideoFilterConfiguration maxSize(int width, int height) {
        VideoFilterConfiguration.Builder builder = new VideoFilterConfiguration.Builder();
        builder.maxWidth = width;
        builder.maxHeight = height;
        return builder.build();
    }

    /**
     * Builds a context around one format at index 0 with the given initial flag, runs the filter
     * on it, and returns the result the filter left.
     */
    private static int run(VideoTrackFilter filter, int width, int height, boolean initial) {
        Format format = new Format.Builder().setWidth(width).setHeight(height).build();
        FilterContext context = new FilterContext(format, 0, new Format[] {format}, initial);
        filter.filter(context);
        return context.result;
    }

    @Test
    public void dropsFormatsWiderOrTallerThanTheFilter() {
        VideoTrackFilter filter = new VideoTrackFilter(maxSize(1280, 720), null);
        // A format exactly at the limit gives 0; a format that exceeds it in either width or
        // height gives 8.
        assertEquals(0, run(filter, 1280, 720, false));
        assertEquals(8, run(filter, 1920, 720, false));
        assertEquals(8, run(filter, 1280, 1080, false));
    }

    @Test
    public void initialConfigurationReplacesTheRegularOneOnlyOnTheInitialSelection() {
        VideoTrackFilter filter = new VideoTrackFilter(maxSize(1920, 1080), maxSize(640, 360));
        // On the initial selection the 640x360 limit applies, so 1280x720 is rejected; on later
        // selections the 1920x1080 limit lets it through.
        assertEquals(8, run(filter, 1280, 720, true));
        assertEquals(0, run(filter, 1280, 720, false));
    }
}
