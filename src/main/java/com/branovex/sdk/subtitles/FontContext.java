package com.branovex.sdk.subtitles;

import android.text.TextPaint;

/**
 * The font of a text fragment the native renderer draws through SubtitlesRenderContext: the paint
 * for the text itself and the edge drawn around it.
 */
public class FontContext {

    public final TextPaint textPaint;
    /**
     * 0 none, 1 outline, 2 shadow, 3 raised, 4 depressed.
     */
    public final int edgeType;
    public final int outlineColorARGB;
    public final int outlineThicknessPx;

    public FontContext(TextPaint textPaint, int edgeType, int outlineColorARGB, int outlineThicknessPx) {
        this.textPaint = textPaint;
        this.edgeType = edgeType;
        this.outlineColorARGB = outlineColorARGB;
        this.outlineThicknessPx = outlineThicknessPx;
    }
}
