package com.branovex.sdk.subtitles;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;

import java.util.ArrayDeque;

/**
 * Bridge to the native subtitles library ("subtitlesplugin", which SubtitlesPlugin registers with
 * NativeLibraries). Samples are parsed on the parser thread in the order they are enqueued; the
 * renderer updates the render model and the view draws it through a SubtitlesRenderContext. Every
 * native call holds this object's lock, and the native parser lives in nativeHandle until
 * disposeWhenReady frees it.
 */
public class SubtitleParserHelper implements Handler.Callback {

    public static final int MSG_FORMAT = 0;
    public static final int MSG_SAMPLE = 1;
    public static final int MSG_FLUSH = 2;
    public static final int MSG_DISPOSE = 3;

    /**
     * The input buffers that circulate between the renderer and the parser thread.
     */
    public static final int INPUT_BUFFER_COUNT = 2;

    public final Handler parserHandler;
    public final Handler rendererHandler;
    public final ImagePool imagePool = new ImagePool();
    public final ArrayDeque<SubtitleInputBuffer> availableInputBuffers = new ArrayDeque<>();
    /**
     * The buffer handed to the renderer and not enqueued yet; flush takes it back.
     */
    public SubtitleInputBuffer dequeuedInputBuffer;

    /**
     * The native parser; 0 once disposed. Read by the native methods.
     */
    public long nativeHandle;

    public SubtitleParserHelper(Looper parserLooper, Handler rendererHandler) {
        this.parserHandler = new Handler(parserLooper, this);
        this.rendererHandler = rendererHandler;
        for (int i = 0; i < INPUT_BUFFER_COUNT; i++) {
            availableInputBuffers.add(new SubtitleInputBuffer());
        }
        nativeHandle = nativeCreate();
    }

    public ImagePool imagePool() {
        return imagePool;
    }

    public void setFormat(Format format) {
        parserHandler.obtainMessage(MSG_FORMAT, format).sendToTarget();
    }

    /**
     * Null while every input buffer is waiting to be parsed.
     */
    public synchronized SubtitleInputBuffer dequeueInputBuffer() {
        if (dequeuedInputBuffer == null) {
            dequeuedInputBuffer = availableInputBuffers.pollFirst();
        }
        return dequeuedInputBuffer;
    }

    /**
     * The buffer belongs to the parser until it has been parsed; it then becomes available again.
     * Resources the sample names relative to the stream are resolved against baseUri.
     */
    public void enqueueInputBuffer(SubtitleInputBuffer buffer, String baseUri, boolean sampleRead) {
        synchronized (this) {
            dequeuedInputBuffer = null;
        }
        parserHandler.obtainMessage(MSG_SAMPLE, sampleRead ? 1 : 0, 0, Pair.create(buffer, baseUri)).sendToTarget();
    }

    /**
     * Samples enqueued earlier are still parsed; the parser then drops what it holds. A buffer the
     * renderer has dequeued but not enqueued becomes available again.
     */
    public void flush() {
        synchronized (this) {
            if (dequeuedInputBuffer != null) {
                dequeuedInputBuffer.clear();
                availableInputBuffers.add(dequeuedInputBuffer);
                dequeuedInputBuffer = null;
            }
        }
        parserHandler.obtainMessage(MSG_FLUSH).sendToTarget();
    }

    /**
     * Frees the native parser on the parser thread once the samples enqueued before are parsed.
     */
    public void disposeWhenReady() {
        parserHandler.obtainMessage(MSG_DISPOSE).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FORMAT:
                Format format = (Format) msg.obj;
                nativeSetFormat(format.sampleMimeType, format.codecs, format.language);
                return true;
            case MSG_SAMPLE:
                Pair<SubtitleInputBuffer, String> sample = (Pair<SubtitleInputBuffer, String>) msg.obj;
                SubtitleInputBuffer buffer = sample.first;
                if (msg.arg1 == 1 && !buffer.isEndOfStream() && buffer.data != null) {
                    byte[] data = new byte[buffer.data.remaining()];
                    buffer.data.get(data);
                    nativeParse(data, buffer.timeUs, buffer.subsampleOffsetUs, sample.second);
                }
                buffer.clear();
                synchronized (this) {
                    availableInputBuffers.add(buffer);
                }
                return true;
            case MSG_FLUSH:
                nativeFlush();
                return true;
            case MSG_DISPOSE:
                synchronized (this) {
                    nativeDestroy();
                    nativeHandle = 0;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Called by the native parser for an image a subtitle shows: the image is downloaded and added
     * to the pool under its URL.
     */
    public void downloadImage(final String url) {
        rendererHandler.post(new Runnable() {
            @Override
            public void run() {
                new ImageDownloadTask(imagePool).execute(url);
            }
        });
    }

    public static native long nativeCreate();

    public synchronized native void nativeDestroy();

    public synchronized native void nativeSetFormat(String mimeType, String codecs, String language);

    public synchronized native void nativeParse(byte[] data, long timeUs, long subsampleOffsetUs, String baseUri);

    public synchronized native void nativeFlush();

    /**
     * Tells the parser the playback position, so it can drop what is already past.
     */
    public synchronized native void updatePlayerPosition(long positionUs);

    /**
     * Selects what is shown at the position; true when that differs from what was drawn last.
     */
    public synchronized native boolean updateRenderModel(long positionUs);

    /**
     * Draws the current render model through the context, images from the pool.
     */
    public synchronized native void render(SubtitlesRenderContext renderContext, ImagePool imagePool);

    public synchronized native void enableDebugRendering(boolean enable);

    public synchronized native void enableRenderAutoFlowText(boolean enable);

    public synchronized native void enableRenderDrawOnCanvasArea(boolean enable);

    public synchronized native void setRenderFontScale(float scale);

    public synchronized native void setRenderFontSize(int size, boolean enabled);

    public synchronized native void setRenderBottomMargin(int margin);

    public synchronized native void setRenderTopMargin(int margin);

    public synchronized native void setRenderLeftMargin(int margin);

    public synchronized native void setRenderRightMargin(int margin);

    public synchronized native void setRenderForegroundColor(int color, boolean enabled);

    public synchronized native void setRenderBackgroundColor(int color, boolean enabled);

    public synchronized native void setRenderWindowColor(int color, boolean enabled);

    public synchronized native void setRenderRegionColor(int color, boolean enabled);

    public synchronized native void setRenderEdgeColor(int color, boolean enabled);

    public synchronized native void setRenderEdgeThickness(int thickness, boolean enabled);

    public synchronized native void setRenderEdgeBlurRadius(int radius, boolean enabled);

    public synchronized native void setRenderEdgeType(int edgeType);

    public synchronized native void setImageScalingMode(int mode);
}
