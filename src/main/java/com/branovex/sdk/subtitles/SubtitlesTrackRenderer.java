package com.branovex.sdk.subtitles;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.player.r_2;
import com.branovex.android.player.u_2;

import java.util.Collection;

import lv.lmt.lmtapplication.R;

import app.player.events.e0_2;
import app.player.events.q_2;

import z5.i_2;

/**
 * Renderer responsible for rendering subtitles with respect to the current playback position.
 */
public class SubtitlesTrackRenderer extends u4.f_2 implements Handler.Callback, i3.d_2 , u_2.b_2 {


    public i_2 inputBuffer;
    public boolean endOfStream;
    public final Handler handler;
    public SubtitlesView view;
    public SubtitleParserHelper parserHelper;
    public HandlerThread parserThread;
    public boolean parserRunning = false;
    public final r_2 playerController;
    public final u4.r_2 formatHolder;

    public static e0_2 formatSupport = new m2.d_2(1);

    /**
     * The handler runs on the given looper, and handleMessage ignores every message.
     */
    public SubtitlesTrackRenderer(SubtitlesView view, Looper looper, r_2 playerController) {
        super(3);
        this.view = view;
        this.handler = new Handler(looper, this);
        this.playerController = playerController;
        formatHolder = new u4.r_2();
    }

    /**
     * Only the first format is passed on. It is ignored while no parser is running.
     */
    @Override
    public void N(q_2[] formats, long offsetUs) {
        if (parserHelper != null) {
            parserHelper.setFormat(formats[0]);
        }
    }


    /**
     * On a position change, end of stream is cleared and the parser flushed. The held buffer is
     * dropped so it is not enqueued after the flush.
     */
    @Override
    public void J(long positionUs, boolean joining) {
        endOfStream = false;
        if (parserHelper != null) {
            parserHelper.flush();
            inputBuffer = null;
        }
    }


    /**
     * Every enable starts a new parser thread, which H must quit. The view then uses the parser's
     * image pool instead of its own.
     */
    @Override
    public void I(boolean mayRenderStartOfStream) {
        HandlerThread handlerThread = new HandlerThread("textParser");
        parserThread = handlerThread;
        handlerThread.start();
        parserHelper = new SubtitleParserHelper(parserThread.getLooper(), handler);
        parserRunning = true;
        if (view != null) {
            view.setJNIHelper(parserHelper);
            view.setImagePool(parserHelper.imagePool());
        }
    }


    /**
     * The view is detached before the parser is disposed, so onDraw no longer renders with it. The
     * invalidate clears the drawn subtitles.
     */
    @Override
    public void H() {
        if (view != null) {
            view.setJNIHelper(null);
            view.setImagePool(null);
            view.postInvalidate();
        }

        parserRunning = false;
        parserHelper.disposeWhenReady();
        parserHelper = null;
        inputBuffer = null;
        parserThread.quitSafely();
        parserThread = null;
    }

    @Override
    public final int b(q_2 format) {
        return ((m2.d_2) formatSupport).b(format);
    }



    /**
     * Updates the render model first, then feeds at most one input buffer per call.
     */
    @Override
    public void p(long positionUs, long elapsedRealtimeUs) {
        // Only render while started
        if (j != 2) {
            return;
        }

        if (view != null) {
            SubtitleParserHelper jniHelper = view.helperRef.get();

            if (jniHelper != null) {
                boolean needsRendering = jniHelper.updateRenderModel(positionUs);

                if (needsRendering) {
                    view.postInvalidate();
                }
            }
        } else {
            n3.c_2.f("SubtitlesTrackRenderer", "No SubtitlesView set to render");
        }

        if (!endOfStream) {
            // A buffer dequeued earlier but not filled is kept and reused.
            if (inputBuffer == null) {
                inputBuffer = parserHelper.dequeueInputBuffer();
            }
            if (inputBuffer != null) {
                inputBuffer.clear();

                int size = O(formatHolder, inputBuffer, false);
                // A buffer was read
                if (size == -4) {
                    if (inputBuffer.isEndOfStream()) {
                        endOfStream = true;
                    } else {
                        inputBuffer.m = formatHolder.e.s;
                        inputBuffer.F();
                    }

                    // The base URI stays empty unless the controller has the value h. For example,
                    // "a/b/manifest.mpd" gives "a/b".
                    String baseUri = "";

                    if (playerController.b0 != null && playerController.b0.h != null) {
                        baseUri = playerController.b0.h.substring(0, playerController.b0.h.lastIndexOf("/"));
                    }

                    parserHelper.enqueueInputBuffer(inputBuffer, baseUri, size == -4);
                    // The buffer now belongs to the parser, so the next call dequeues a new one.
                    inputBuffer = null;
                }
            }

            // Runs on every call until end of stream, even when no buffer was read.
            parserHelper.updatePlayerPosition(positionUs);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    @Override
    public void C(r_2 playerController) {
        SubtitlesView newView = (SubtitlesView)playerController.g(R.id.presto_branovex_subtitles_view);

        if (view != newView) {
            if (parserRunning) {
                if (view != null) {
                    view.setJNIHelper(null);
                    view.setImagePool(null);
                    view.postInvalidate();
                }

                view = newView;

                if (view != null) {
                    view.setJNIHelper(parserHelper);
                    view.setImagePool(parserHelper.imagePool());
                }
            }
            else {
                view = newView;
            }
        }
    }

    @Override
    public void k(i3.c_2 style) {
        if (view != null) {
            view.applyStyle(style);
        }
    }

    @Override
    public Collection<Pair<Integer, View>> m(ViewGroup parent) {
        return d.b_2.d(parent, R.id.presto_branovex_subtitles_view, SubtitlesView.class);
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public boolean f() {
        return true;
    }
}
