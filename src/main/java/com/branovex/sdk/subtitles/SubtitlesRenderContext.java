/*
 * Wraps the Canvas that the subtitle view sets before each render pass and offers the drawing
 * primitives used for subtitles: text with edge effects, rectangles, lines, clipping, erasing, and
 * save, restore, translate and scale. Every drawing method does nothing while no canvas is set.
 * The video size passed to setMeasuredVideoDimensions sets the scale used to round outline
 * thickness. overrideStyle holds the last style given to onStyleChange, which the view reapplies
 * when a new helper is bound.
 */
package com.branovex.sdk.subtitles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextPaint;

import subtitles.SubtitlesStyle;

class SubtitlesRenderContext {

    private Canvas subtitlesCanvas;

    private final Paint rectPaint;
    private final Paint linePaint;

    public final Context context;

    private int videoWidth = 0;
    private int videoHeight = 0;

    public SubtitlesStyle overrideStyle;

    /**
     * Draws the edge effect chosen by fc.edgeType first and then the text in fc's own paint, at
     * baseline (x, y); null or empty text draws nothing.
     */
    public void drawTextFragment(float x, float y, String text, FontContext fc) {
        if (subtitlesCanvas == null) {
            return;
        }

        float scale;
        // The scale is the canvas width over the video width, or 1 when no video width is known;
        // for example, a 1920-pixel canvas over 1280-pixel video gives 1.5.
        if( videoWidth == 0 ) {
            scale = 1.0f;
        } else {
            scale = (float) getCanvasWidth() / (float) videoWidth;
        }

        if (text == null || text.isEmpty()) {
            return;
        }

        int edgeType = fc.edgeType;
        int outlineColorARGB = fc.outlineColorARGB;
        int outlineThickness = fc.outlineThicknessPx;

        // A copy, so that the shadow and colour changes below never alter the shared paint in fc.
        TextPaint textPaint = new TextPaint(fc.textPaint);

        switch (edgeType) {
            // Unknown edge types fall through to case 0 and draw plain text only.
            default:
            case 0:
                /* No edge */
                break;

            case 1:
                // Outline
                if (outlineColorARGB != 0 && outlineThickness != 0) {
                    if (text != null && !text.isEmpty()) {
                        // Bring to same scale before nudging.
                        float sThickness = (float) outlineThickness;
                        if (scale != 0.0f) {
                            // Rounds the thickness up to whole pixels at canvas scale and then
                            // converts it back; with thickness 3 and scale 1.5, 4.5 becomes 5, and
                            // 5 / 1.5 is about 3.33.
                            sThickness = (float) (outlineThickness * scale);
                            sThickness = (float) (Math.ceil(sThickness) / scale);
                        }

                        // Set stroke.
                        float strokeThickness = sThickness * 2.0f;

                        // Create paint for stroke.
                        TextPaint stroke = new TextPaint(fc.textPaint);
                        // A stroke is centred on the glyph outline, so half of it lies inside the
                        // glyphs and is covered by the text drawn afterwards; this is why the
                        // width is doubled.
                        stroke.setStyle(Paint.Style.STROKE);
                        stroke.setStrokeWidth(strokeThickness);
                        stroke.setColor(outlineColorARGB);

                        subtitlesCanvas.drawText(text, x, y, stroke);
                    }
                }
                break;

            case 2:
                // Shadow
                textPaint.setShadowLayer(5.0f, 3.0f, 3.0f, outlineColorARGB);
                subtitlesCanvas.drawText(text, x, y, textPaint);
                break;

            case 3:
                // Raised Outline-like
                textPaint.setColor(scaleAlpha(outlineColorARGB, 3));
                subtitlesCanvas.drawText(text, x, y + 2.0f, textPaint);
                textPaint.setColor(scaleAlpha(outlineColorARGB, 2));
                subtitlesCanvas.drawText(text, x, y + 1.0f, textPaint);
                break;

            case 4:
                // Dropped  Outline-like
                textPaint.setColor(scaleAlpha(outlineColorARGB, 3));
                subtitlesCanvas.drawText(text, x, y - 2.0f, textPaint);
                break;
        }

        // The text itself is drawn on top of any edge effect.
        subtitlesCanvas.drawText(text, x, y, fc.textPaint);
    }

    public SubtitlesRenderContext(Context context) {
        this.context = context;

        this.linePaint = new Paint();
        this.linePaint.setStyle(Paint.Style.STROKE);

        this.rectPaint = new Paint();
    }

    public void onStyleChange(SubtitlesStyle style) {
        overrideStyle = style;
    }

    public void save() {
        if (subtitlesCanvas == null) {
            return;
        }

        subtitlesCanvas.save();
    }

    public void restore() {
        if (subtitlesCanvas == null) {
            return;
        }

        subtitlesCanvas.restore();
    }

    public void translate(int x, int y) {
        if (subtitlesCanvas == null) {
            return;
        }

        subtitlesCanvas.translate(x, y);
    }

    public void scale(float x, float y) {
        if (subtitlesCanvas == null) {
            return;
        }

        subtitlesCanvas.scale(x, y);
    }

    public void eraseRect(int x1, int y1, int x2, int y2) {
        if (subtitlesCanvas == null) {
            return;
        }

        Rect clearRect = new Rect(x1, y1, x2, y2);
        // Saving and restoring around the clip confines the clear to this rectangle and leaves the
        // caller's clip unchanged.
        subtitlesCanvas.save();
        subtitlesCanvas.clipRect(clearRect);
        /* Clear canvas. */
        subtitlesCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        subtitlesCanvas.restore();
    }

    public void clipRect(int x1, int y1, int x2, int y2) {
        if (subtitlesCanvas == null) {
            return;
        }

        // Unlike eraseRect, this clip persists until the caller restores an earlier save.
        subtitlesCanvas.clipRect(x1, y1, x2, y2);
    }

    private void drawRectImpl(int x1, int y1, int x2, int y2, int color, float opacity, boolean fill) {
        if (subtitlesCanvas == null) {
            return;
        }

        // A colour of 0, which is fully transparent, or an opacity of 0 or below draws nothing.
        if (color == 0 || opacity <= 0.0f) {
            return;
        }

        this.rectPaint.setColor(color);
        this.rectPaint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);

        // Opacity from 0 to 1 replaces the colour's own alpha; for example, 0.5 gives
        // Math.round(127.5), which is 128.
        int alpha = Math.round(opacity * 255.0f);
        this.rectPaint.setAlpha(alpha);
        subtitlesCanvas.drawRect(x1, y1, x2, y2, rectPaint);
    }

    public void drawRect(int x1, int y1, int x2, int y2, int color, float opacity, boolean fill) {
        drawRectImpl(x1, y1, x2, y2, color, opacity, fill);
    }

    public void drawLine(int x1, int y1, int x2, int y2, int color, float opacity) {
        if (subtitlesCanvas == null) {
            return;
        }

        if (color == 0 || opacity <= 0.0f) {
            return;
        }

        this.linePaint.setColor(color);

        int alpha = Math.round(opacity * 255.0f);
        this.linePaint.setAlpha(alpha);
        subtitlesCanvas.drawLine(x1, y1, x2, y2, linePaint);
    }

    public int getCanvasWidth() {
        if( subtitlesCanvas == null ) return 0;
        return subtitlesCanvas.getWidth();
    }

    public int getCanvasHeight() {
        if( subtitlesCanvas == null ) return 0;
        return subtitlesCanvas.getHeight();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Passing null turns every drawing method into a no-op.
     */
    public void setCanvas(Canvas canvas) {
        this.subtitlesCanvas = canvas;
    }

    /**
     * Width 0 makes drawTextFragment use a scale of 1.
     */
    public void setMeasuredVideoDimensions(int width, int height)
    {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * The colour with its alpha divided by the divisor, used for the fainter copies of the raised
     * and depressed edges. For example, an opaque colour with divisor 3 gets alpha 85.
     */
    public static int scaleAlpha(int argb, int divisor) {
        return android.graphics.Color.argb(android.graphics.Color.alpha(argb) / divisor, android.graphics.Color.red(argb),
                android.graphics.Color.green(argb), android.graphics.Color.blue(argb));
    }
}
