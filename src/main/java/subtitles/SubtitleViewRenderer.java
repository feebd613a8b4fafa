package subtitles;

import com.google.android.exoplayer2.ui.SubtitleView;

/**
 * Subtitle output through an ExoPlayer SubtitleView component of the player view.
 */
public class SubtitleViewRenderer implements SubtitlesRenderer {

    public final SubtitleView view;

    public SubtitleViewRenderer(SubtitleView view) {
        this.view = view;
    }

    @Override
    public void setStyle(SubtitlesStyle style) {
        if (style != null) {
            view.setStyle(style.captionStyle);
        }
    }
}
