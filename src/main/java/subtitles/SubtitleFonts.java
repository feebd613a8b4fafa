package subtitles;

import android.graphics.Typeface;

/**
 * The typeface subtitles are drawn with when no other is chosen.
 */
public final class SubtitleFonts {

    public static Typeface defaultTypeface = Typeface.DEFAULT;

    private SubtitleFonts() {
    }
}
