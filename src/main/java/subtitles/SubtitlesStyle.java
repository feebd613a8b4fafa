/*
 * Holds an immutable subtitle look and a CaptionStyleCompat built from the same values. The short
 * constructor derives every value from an existing caption style and delegates to the full
 * constructor. Both paths therefore end in the same field assignments and the same caption style
 * construction.
 */
package subtitles;

import android.graphics.Typeface;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

/**
 * The look the player gives subtitles: colours (each with a flag telling whether it overrides the
 * stream's own), edge, font and margins. A text renderer drawing through ExoPlayer's SubtitleView
 * gets it as a caption style; the SDK's native subtitles renderer reads every value.
 */
public class SubtitlesStyle {

    /**
     * Built at the end of the full constructor from only the four colours, the edge type and the
     * typeface. Region colour, edge thickness and blur, font scale and size, margins and the
     * enabled flags never reach it.
     */
    public final CaptionStyleCompat captionStyle;

    /**
     * Colours are packed ARGB ints, as CaptionStyleCompat takes them.
     */
    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeColor;
    public final int regionColor;
    /**
     * CaptionStyleCompat's edge types: 0 none, 1 outline, 2 drop shadow, 3 raised, 4 depressed.
     */
    public final int edgeType;
    public final int edgeThickness;
    public final int edgeBlurRadius;
    public final Typeface typeface;
    public final float fontScale;
    public final int fontSize;
    public final boolean fontSizeEnabled;
    /**
     * Each enabled flag pairs with the value of the same name. The value is stored whatever the
     * flag says, so a reader checks the flag before using the value.
     */
    public final boolean foregroundColorEnabled;
    public final boolean backgroundColorEnabled;
    public final boolean windowColorEnabled;
    public final boolean edgeColorEnabled;
    public final boolean edgeTypeEnabled;
    public final boolean edgeThicknessEnabled;
    public final boolean edgeBlurRadiusEnabled;
    public final boolean typefaceEnabled;
    public final boolean regionColorEnabled;
    public final int bottomMargin;
    public final int topMargin;
    public final int leftMargin;
    public final int rightMargin;
    public final boolean drawOnCanvasArea;
    public final int imageScalingMode;

    /**
     * Only the caption style's colours, edge and typeface are set (and enabled); the font scale is 1
     * and everything else off.
     */
    public SubtitlesStyle(CaptionStyleCompat captionStyle) {
        // Region colour, edge thickness and blur radius, font size and all margins are 0. With a
        // null caption typeface, typefaceEnabled is false, while the foreground, background,
        // window, edge colour and edge type flags are still true.
        this(captionStyle.foregroundColor, captionStyle.backgroundColor, captionStyle.windowColor,
                captionStyle.edgeColor, 0, captionStyle.edgeType, 0, 0, captionStyle.typeface, 1.0f, 0, false,
                true, true, true, true, true, false, false, captionStyle.typeface != null, false,
                0, 0, 0, 0, false, 0);
    }

    /**
     * Stores every argument as given, with no range checks, so a caller may pass a value while its
     * flag is off.
     */
    public SubtitlesStyle(int foregroundColor, int backgroundColor, int windowColor, int edgeColor, int regionColor,
            int edgeType, int edgeThickness, int edgeBlurRadius, Typeface typeface, float fontScale, int fontSize,
            boolean fontSizeEnabled, boolean foregroundColorEnabled, boolean backgroundColorEnabled,
            boolean windowColorEnabled, boolean edgeColorEnabled, boolean edgeTypeEnabled, boolean edgeThicknessEnabled,
            boolean edgeBlurRadiusEnabled, boolean typefaceEnabled, boolean regionColorEnabled, int bottomMargin,
            int topMargin, int leftMargin, int rightMargin, boolean drawOnCanvasArea, int imageScalingMode) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeColor = edgeColor;
        this.regionColor = regionColor;
        this.edgeType = edgeType;
        this.edgeThickness = edgeThickness;
        this.edgeBlurRadius = edgeBlurRadius;
        this.typeface = typeface;
        this.fontScale = fontScale;
        this.fontSize = fontSize;
        this.fontSizeEnabled = fontSizeEnabled;
        this.foregroundColorEnabled = foregroundColorEnabled;
        this.backgroundColorEnabled = backgroundColorEnabled;
        this.windowColorEnabled = windowColorEnabled;
        this.edgeColorEnabled = edgeColorEnabled;
        this.edgeTypeEnabled = edgeTypeEnabled;
        this.edgeThicknessEnabled = edgeThicknessEnabled;
        this.edgeBlurRadiusEnabled = edgeBlurRadiusEnabled;
        this.typefaceEnabled = typefaceEnabled;
        this.regionColorEnabled = regionColorEnabled;
        this.bottomMargin = bottomMargin;
        this.topMargin = topMargin;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.drawOnCanvasArea = drawOnCanvasArea;
        this.imageScalingMode = imageScalingMode;
        // Runs after every field is set. The argument order puts edgeType before edgeColor,
        // following CaptionStyleCompat's constructor rather than this constructor's parameter
        // order.
        this.captionStyle = new CaptionStyleCompat(foregroundColor, backgroundColor, windowColor, edgeType, edgeColor,
                typeface);
    }
}
