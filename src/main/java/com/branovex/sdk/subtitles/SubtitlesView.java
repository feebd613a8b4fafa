/*
 * A View that shows subtitles: a bound helper renders them into an offscreen ARGB bitmap through a
 * SubtitlesRenderContext and the image pool, and onDraw copies that bitmap to the screen. The
 * helper is kept in an AtomicReference, since the track renderer reads it from its render method
 * while the view uses it to draw; with no helper, onDraw draws nothing. applyStyle stores the
 * style in the render context and passes each field to the helper, using defaults when the style
 * is null. ensureBitmap and onDraw both synchronize on the view.
 */
package com.branovex.sdk.subtitles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

import subtitles.SubtitlesStyle;

import app.logging.Logger2;

public class SubtitlesView extends View {

    /**
     * The offscreen target; canvas draws into it, and ensureBitmap replaces the two together.
     */
    public Bitmap bitmap;
    public Canvas canvas;
    /**
     * The view starts with its own pool; the track renderer swaps in the parser's pool while a
     * helper is bound, and sets null when unbinding.
     */
    public ImagePool imagePool = null;
    /**
     * The video size; updateVideoDimensions does nothing until it is set.
     */
    public Point size;
    public AtomicReference<SubtitleParserHelper> helperRef = new AtomicReference<SubtitleParserHelper>();
    public SubtitlesRenderContext renderContext;

    public SubtitlesView(Context context) {
        super(context);

        this.setBackgroundColor(Color.TRANSPARENT);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.setWillNotDraw(false);

        renderContext = new SubtitlesRenderContext(context);
        setImagePool(new ImagePool());
        size = null;
    }

    public void setDebugRendering(boolean enable) {
        SubtitleParserHelper jniHelper = helperRef.get();

        if (jniHelper != null) {
            jniHelper.enableDebugRendering(enable);
            this.invalidate();
        }
    }

    public void setImagePool(ImagePool pool) {
        this.imagePool = pool;
    }

    public void setJNIHelper(SubtitleParserHelper helper) {
        // The bitmap is sized to the view before the helper becomes visible, so onDraw normally
        // finds a canvas ready.
        ensureBitmap(getWidth(), getHeight());
        helperRef.set(helper);
        // Reapplies the last stored style to the new helper; with a null helper, this only stores
        // the style again.
        applyStyle(renderContext.overrideStyle);
    }

    public void applyStyle(SubtitlesStyle style) {
        renderContext.onStyleChange(style);
        SubtitleParserHelper jni = helperRef.get();
        if (jni == null) return;
        if (style != null) {
            // Text auto-flow is turned on whenever the font is scaled or an explicit size is
            // enabled.
            jni.enableRenderAutoFlowText(style.fontScale != 1.0f || style.fontSizeEnabled);
            jni.enableRenderDrawOnCanvasArea(style.drawOnCanvasArea);
            jni.setRenderFontScale(style.fontScale);
            jni.setRenderFontSize(style.fontSize, style.fontSizeEnabled);
            jni.setRenderBottomMargin(style.bottomMargin);
            jni.setRenderTopMargin(style.topMargin);
            jni.setRenderLeftMargin(style.leftMargin);
            jni.setRenderRightMargin(style.rightMargin);
            jni.setRenderForegroundColor(style.foregroundColor, style.foregroundColorEnabled);
            jni.setRenderBackgroundColor(style.backgroundColor, style.backgroundColorEnabled);
            jni.setRenderEdgeColor(style.edgeColor, style.edgeColorEnabled);
            jni.setRenderEdgeThickness(style.edgeThickness, style.edgeThicknessEnabled);
            jni.setRenderEdgeBlurRadius(style.edgeBlurRadius, style.edgeBlurRadiusEnabled);
            jni.setRenderWindowColor(style.windowColor, style.windowColorEnabled);
            jni.setRenderRegionColor(style.regionColor, style.regionColorEnabled);
            jni.setRenderEdgeType(style.edgeType);
            jni.setImageScalingMode(style.imageScalingMode);
        } else {
            jni.enableRenderAutoFlowText(false);
            jni.enableRenderDrawOnCanvasArea(false);
            jni.setRenderFontScale(1.0f);
            jni.setRenderFontSize(0, false);
            jni.setRenderBottomMargin(0);
            jni.setRenderTopMargin(0);
            jni.setRenderLeftMargin(0);
            jni.setRenderRightMargin(0);
            // -1 is opaque white as an ARGB int, and the false flag leaves the colour override
            // disabled.
            jni.setRenderForegroundColor(-1, false);
            jni.setRenderBackgroundColor(0, false);
            jni.setRenderEdgeColor(0, false);
            jni.setRenderEdgeThickness(2, false);
            jni.setRenderEdgeBlurRadius(0, false);
            jni.setRenderWindowColor(0, false);
            jni.setRenderRegionColor(0, false);
            jni.setRenderEdgeType(0);
            jni.setImageScalingMode(0);
        }
    }

    public final void updateVideoDimensions() {
        if (size == null) {
            return;
        }

        // Calculate actual aspect, width, and height.
        int videoWidth = size.x;
        int videoHeight = size.y;
        // Video larger than the view in either direction is shrunk to fit while keeping its aspect
        // ratio; smaller video keeps its own size. For example, 1920x1080 video in a 1280x1000
        // view gives ratios of 0.667 and 0.926, so the width becomes 1280 and the height 1280 /
        // 1.778, which is 720.
        float videoAspect = (float) videoWidth / (float) videoHeight;

        float widthDiff = (float) getWidth() / (float) videoWidth;
        float heightDiff = (float) getHeight() / (float) videoHeight;

        // Check if the video is larger than the view in any dimension.
        if (widthDiff < 1.0f || heightDiff < 1.0f) {
            // Our video dimensions are too large for our view. See which dimension is more off
            if (widthDiff < heightDiff) {
                // Video width is too wide. Go with smaller diff.
                videoWidth = getWidth();
                videoHeight = (int) ((float) videoWidth / videoAspect);
            } else {
                // Video height is too tall. Go with smaller diff
                videoHeight = getHeight();
                videoWidth = (int) ((float) videoHeight * videoAspect);
            }

            Logger2.debug("SubtitlesView", "Adjusted dimensions: " + videoWidth + "x" + videoHeight);
        }

        renderContext.setMeasuredVideoDimensions(videoWidth, videoHeight);
    }

    /**
     * A new bitmap is made when there is none or its size differs; a width or height of 0 only
     * recycles the old bitmap, which onDraw then detects through isRecycled.
     */
    public final synchronized void ensureBitmap(int width, int height) {
        boolean needsNewBitmap = false;

        if (bitmap == null) {
            needsNewBitmap = true;
        } else {
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                needsNewBitmap = true;
            }
        }

        // Create a bitmap if needed.
        if (needsNewBitmap) {
            if (bitmap != null) {
                bitmap.recycle();
            }

            // Create new bitmap if there is a width / height
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            }
        }
    }

    @Override
    public synchronized void onDraw(Canvas screen) {
        super.onDraw(screen);

        SubtitleParserHelper jni = helperRef.get();
        if (jni != null) {
            screen.save();

            // Padding handling. Move subtitles considering padding.
            float translateX = getPaddingLeft();
            // Content moves right by the left padding and up by the sum of the top and bottom
            // padding.
            float translateY = -(getPaddingTop() + getPaddingBottom());
            screen.translate(translateX, translateY);

            // Clear canvas.
            if (bitmap == null || bitmap.isRecycled()) {
                ensureBitmap(getWidth(), getHeight());
            }

            // Cleared every frame, so subtitles from the previous frame never remain.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            renderContext.setCanvas(canvas);

            // Nothing is rendered while the pool is null, as happens between unbinding and
            // rebinding; the cleared bitmap is still shown.
            if (imagePool != null) {
                imagePool.setCanvas(canvas);
                jni.render(renderContext, imagePool);
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                // The bitmap is drawn at the origin of the translated screen, so the padding shift
                // applies to it.
                screen.drawBitmap(bitmap, 0, 0, null);
            }

            screen.restore();
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The bitmap is resized only while a helper is bound; otherwise setJNIHelper sizes it when
        // one arrives.
        updateVideoDimensions();

        SubtitleParserHelper jni = helperRef.get();
        if (jni != null) {
            ensureBitmap(width, height);
        }
    }
}
