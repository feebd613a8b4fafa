package subtitles;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

/**
 * The look the player gives subtitles: the caption style its subtitle renderer is set to.
 */
public class SubtitlesStyle {

    public final CaptionStyleCompat captionStyle;

    public SubtitlesStyle(CaptionStyleCompat captionStyle) {
        this.captionStyle = captionStyle;
    }
}
