/*
 * Receives video renderer callbacks from ExoPlayer and passes them on to the listener lists held
 * by a PlayerEventDispatcher. Five of the six callbacks follow one pattern: return if
 * analyticsListeners is empty, post a runnable built from the dispatcher and the event's values to
 * the dispatcher's handler if the caller is off that handler's looper thread, and otherwise call
 * each analytics listener directly. onVideoSizeChanged is the exception: it records the size in
 * AnalyticsRegistry and calls the player listeners on whatever thread it runs on. Every callback
 * reads the listener lists and the handler from the shared dispatcher.
 */
package app.player.core;

import android.view.Surface;

import app.analytics.AnalyticsRegistry;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Objects;

/**
 * Forwards renderer events to the player's listeners, posting to the player's handler when
 * called from another thread.
 */
public class RendererEventForwarder implements VideoRendererEventListener {

    /**
     * Set once by the constructor; every callback reads the listener lists and the handler through
     * this reference.
     */
    public final com.branovex.android.player.PlayerEventDispatcher player;

    public RendererEventForwarder(com.branovex.android.player.PlayerEventDispatcher playerView) {
        this.player = playerView;
    }

    @Override
    public void onDroppedFrames(int droppedFrames, long elapsedMs) {
        com.branovex.android.player.PlayerEventDispatcher playerView = player;
        // Returning early when analyticsListeners is empty avoids creating and posting a runnable that no listener
        // would use.
        if (playerView.analyticsListeners.isEmpty()) {
            return;
        }
        // When the caller is off the thread of the handler's looper, the event is posted to the handler instead, so
        // analytics listeners are only called on that looper thread.
        if (playerView.handler.getLooper().getThread() != Thread.currentThread()) {
            // The method returns right after posting, so listeners are never also called on this
            // off-looper thread.
            playerView.handler.post(new PositionNotifier2(playerView, droppedFrames, elapsedMs));
            return;
        }
        for (PlaybackEventListener l : playerView.analyticsListeners) {
            l.onDroppedFrames(droppedFrames, elapsedMs);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        int width = videoSize.width;
        int height = videoSize.height;
        float pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio;
        // Throws NullPointerException at this point if player is null, before the size is recorded
        // or any listener is called.
        Objects.requireNonNull(player);
        // Records the size as width, "x", then height, so 1920 and 1080 give "1920x1080"; this
        // runs even when no player listener is registered.
        AnalyticsRegistry.setValue("CL-Playback-Video", width + "x" + height);
        // Unlike the other callbacks, this one does not switch threads, so player listeners run on
        // the caller's thread.
        if (!player.playerListeners.isEmpty()) {
            for (com.branovex.android.player.PlayerListener l : player.playerListeners) {
                l.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
            }
        }
    }

    @Override
    public void onRenderedFirstFrame(Object output, long renderTimeMs) {
        // The video renderers draw to a Surface.
        Surface surface = (Surface) output;
        com.branovex.android.player.PlayerEventDispatcher playerView = player;
        // The cast above runs before this check, so an output that is not a Surface throws
        // ClassCastException even when there are no listeners.
        if (playerView.analyticsListeners.isEmpty()) {
            return;
        }
        if (playerView.handler.getLooper().getThread() != Thread.currentThread()) {
            playerView.handler.post(new SurfaceNotifier(playerView, surface));
            return;
        }
        for (PlaybackEventListener l : playerView.analyticsListeners) {
            l.onRenderedFirstFrame(surface);
        }
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        com.branovex.android.player.PlayerEventDispatcher playerView = player;
        if (playerView.analyticsListeners.isEmpty()) {
            return;
        }
        if (playerView.handler.getLooper().getThread() != Thread.currentThread()) {
            // Same thread hand-off as onDroppedFrames, with the new Format as the only event
            // value.
            playerView.handler.post(new FormatNotifier(playerView, format));
            return;
        }
        for (PlaybackEventListener l : playerView.analyticsListeners) {
            l.onInputFormatChanged(format);
        }
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        com.branovex.android.player.PlayerEventDispatcher playerView = player;
        if (playerView.analyticsListeners.isEmpty()) {
            return;
        }
        if (playerView.handler.getLooper().getThread() != Thread.currentThread()) {
            // The DecoderCounters object is handed on as it is, so listeners posted to the handler
            // see the same instance the renderer passed in.
            playerView.handler.post(new SessionNotifier(playerView, counters));
            return;
        }
        for (PlaybackEventListener l : playerView.analyticsListeners) {
            l.onDecoderEnabled(counters);
        }
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long l, long l1) {
        com.branovex.android.player.PlayerEventDispatcher playerView = player;
        if (playerView.analyticsListeners.isEmpty()) {
            return;
        }
        if (playerView.handler.getLooper().getThread() != Thread.currentThread()) {
            playerView.handler.post(new StringLongNotifier(playerView, decoderName, l, l1));
            return;
        }
        // The loop variable is named l2 because the parameters already use the names l and l1.
        for (PlaybackEventListener l2 : playerView.analyticsListeners) {
            l2.onDecoderInitialized(decoderName, l, l1);
        }
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        com.branovex.android.player.PlayerEventDispatcher playerView = player;
        if (playerView.analyticsListeners.isEmpty()) {
            return;
        }
        if (playerView.handler.getLooper().getThread() != Thread.currentThread()) {
            // Uses ErrorNotifier for the disable event, a different runnable type from the
            // SessionNotifier that onVideoEnabled posts, even though both carry a DecoderCounters.
            playerView.handler.post(new ErrorNotifier(playerView, counters));
            return;
        }
        for (PlaybackEventListener l : playerView.analyticsListeners) {
            l.onDecoderDisabled(counters);
        }
    }
}
