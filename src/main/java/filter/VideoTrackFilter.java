package filter;

import com.branovex.android.player.VideoFilterConfiguration;
import com.google.android.exoplayer2.Format;

/**
 * The selector's first track filter: drops a video format wider or taller than the video filter
 * allows (exclusion reason 8, as for formats larger than the screen). On the initial selection an
 * initial configuration, when set, replaces the regular one.
 */
public class VideoTrackFilter implements TrackFilter {
    public VideoFilterConfiguration configuration;
    public VideoFilterConfiguration initialConfiguration;

    public VideoTrackFilter(VideoFilterConfiguration configuration, VideoFilterConfiguration initialConfiguration) {
        this.configuration = configuration;
        this.initialConfiguration = initialConfiguration;
    }

    @Override
    public void filter(FilterContext context) {
        VideoFilterConfiguration active = context.initialSelection && initialConfiguration != null
                ? initialConfiguration : configuration;
        Format format = context.format;
        if (active != null && (format.width > active.maxWidth || format.height > active.maxHeight)) {
            context.result = 8;
        }
    }
}
