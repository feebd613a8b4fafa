/*
 * An ExoPlayer text renderer that passes subtitle samples to a SubtitleParserHelper on its own
 * thread, and asks the SubtitlesView to redraw whenever the helper's render model changes.
 * onEnabled starts the parser thread and binds the helper and its image pool to the view. While
 * the player is started, render updates the model for the current position, reads at most one
 * sample into a dequeued input buffer, and enqueues it with a base URI. onDisabled unbinds the
 * view and disposes of the helper and its thread. onOverlayAttached moves the binding to a
 * replaced view.
 */
package com.branovex.sdk.subtitles;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerViewFactory;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Collection;

import lv.lmt.lmtapplication.R;

import overlay.OverlayViews;

import app.logging.Logger2;
import subtitles.SubtitlesRenderer;
import subtitles.SubtitlesStyle;

/**
 * Renderer responsible for rendering subtitles with respect to the current playback position.
 */
public class SubtitlesTrackRenderer extends BaseRenderer implements Handler.Callback, SubtitlesRenderer, PlayerViewFactory.OverlayProvider {


    /**
     * A buffer taken from the helper and not yet handed back; it is kept across render calls until
     * a sample has been read into it.
     */
    public SubtitleInputBuffer inputBuffer;
    public boolean endOfStream;
    public final Handler handler;
    public SubtitlesView view;
    public SubtitleParserHelper parserHelper;
    public HandlerThread parserThread;
    /**
     * True from onEnabled to onDisabled; onOverlayAttached uses it to decide whether a new view
     * gets the helper.
     */
    public boolean parserRunning = false;
    public final PlayerController playerController;
    public final FormatHolder formatHolder;

    public SubtitlesTrackRenderer(SubtitlesView view, Looper looper, PlayerController playerController) {
        super(C.TRACK_TYPE_TEXT);
        this.view = view;
        this.handler = new Handler(looper, this);
        this.playerController = playerController;
        formatHolder = new FormatHolder();
    }

    @Override
    public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
        if (parserHelper != null) {
            // Only the first format of the stream is given to the parser.
            parserHelper.setFormat(formats[0]);
        }
    }


    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        endOfStream = false;
        if (parserHelper != null) {
            // Pending samples are flushed, and the held buffer is forgotten with them, so the next
            // render dequeues a fresh one.
            parserHelper.flush();
            inputBuffer = null;
        }
    }


    /**
     * Every enable starts a new parser thread, which onDisabled must quit. The view then uses the parser's
     * image pool instead of its own.
     */
    @Override
    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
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


    @Override
    public void onDisabled() {
        // The view is unbound before the helper is disposed; the redraw then finds no helper, so
        // onDraw leaves the subtitles off the screen.
        if (view != null) {
            view.setJNIHelper(null);
            view.setImagePool(null);
            view.postInvalidate();
        }

        parserRunning = false;
        parserHelper.disposeWhenReady();
        parserHelper = null;
        inputBuffer = null;
        // quitSafely lets messages already due on the parser thread run before the thread's looper
        // stops.
        parserThread.quitSafely();
        parserThread = null;
    }

    @Override
    public final int supportsFormat(Format format) {
        // Any text MIME type is claimed; every other format is reported unsupported.
        return RendererCapabilities.create(MimeTypes.isText(format.sampleMimeType) ? C.FORMAT_HANDLED : C.FORMAT_UNSUPPORTED_TYPE);
    }



    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // Only render while started
        if (getState() != STATE_STARTED) {
            return;
        }

        if (view != null) {
            // The helper is read from the view, so rendering follows whichever helper the view is
            // currently bound to.
            SubtitleParserHelper jniHelper = view.helperRef.get();

            if (jniHelper != null) {
                boolean needsRendering = jniHelper.updateRenderModel(positionUs);

                if (needsRendering) {
                    view.postInvalidate();
                }
            }
        } else {
            Logger2.warn("SubtitlesTrackRenderer", "No SubtitlesView set to render");
        }

        // After the end-of-stream buffer, no further samples are read and the parser gets no
        // further position updates.
        if (!endOfStream) {
            if (inputBuffer == null) {
                inputBuffer = parserHelper.dequeueInputBuffer();
            }
            if (inputBuffer != null) {
                // The buffer is cleared before reuse, because it may still hold data from an
                // earlier read that returned no sample.
                inputBuffer.clear();

                int size = readSource(formatHolder, inputBuffer, 0);
                // A buffer was read
                if (size == C.RESULT_BUFFER_READ) {
                    if (inputBuffer.isEndOfStream()) {
                        endOfStream = true;
                    } else {
                        inputBuffer.subsampleOffsetUs = formatHolder.format.subsampleOffsetUs;
                        // Flipping readies the written sample data for reading by the parser.
                        inputBuffer.flip();
                    }

                    // The base URI stays empty unless the player config has a content URL. For example,
                    // "a/b/manifest.mpd" gives "a/b".
                    String baseUri = "";

                    if (playerController.getPlayerConfig() != null && playerController.getPlayerConfig().contentUrl != null) {
                        baseUri = playerController.getPlayerConfig().contentUrl.substring(0, playerController.getPlayerConfig().contentUrl.lastIndexOf("/"));
                    }

                    parserHelper.enqueueInputBuffer(inputBuffer, baseUri, size == C.RESULT_BUFFER_READ);
                    // The buffer now belongs to the helper, so the next sample needs another
                    // dequeue.
                    inputBuffer = null;
                }
            }

            parserHelper.updatePlayerPosition(positionUs);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    @Override
    public void onOverlayAttached(PlayerController playerController) {
        // The component view is looked up again on each attach, because the overlay may have
        // created a new instance.
        SubtitlesView newView = (SubtitlesView)playerController.getComponentView(R.id.presto_branovex_subtitles_view);

        if (view != newView) {
            // While the parser runs, the old view is unbound and redrawn empty before the new view
            // receives the helper and its pool; otherwise only the reference changes.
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
    public void setStyle(SubtitlesStyle style) {
        if (view != null) {
            view.applyStyle(style);
        }
    }

    @Override
    public Collection<Pair<Integer, View>> createOverlayViews(ViewGroup parent) {
        return OverlayViews.create(parent, R.id.presto_branovex_subtitles_view, SubtitlesView.class);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public String getName() {
        return "SubtitlesTrackRenderer";
    }
}
