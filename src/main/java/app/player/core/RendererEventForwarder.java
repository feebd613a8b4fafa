package app.player.core;

import android.view.Surface;

import analytics.AnalyticsRegistry;
import app.player.events.Format2;
import decoder.DecoderCounters;
import video.RendererEventListener;

import java.util.Objects;

/**
 * Forwards renderer events to the player's listeners, posting to the player's handler when
 * called from another thread.
 */
public class RendererEventForwarder implements RendererEventListener {

    public final com.branovex.android.player.w_2 player;

    public RendererEventForwarder(com.branovex.android.player.w_2 playerView) {
        this.player = playerView;
    }

    @Override
    public void onDroppedFrames(int droppedFrames, long elapsedMs) {
        com.branovex.android.player.w_2 playerView = player;
        // Returning early when k is empty avoids creating and posting a runnable that no listener
        // would use.
        if (playerView.k.isEmpty()) {
            return;
        }
        // When the caller is off the thread of m's looper, the event is posted to m instead, so
        // listeners in k are only called on that looper thread.
        if (playerView.m.getLooper().getThread() != Thread.currentThread()) {
            playerView.m.post(new PositionNotifier2(playerView, droppedFrames, elapsedMs));
            return;
        }
        for (PlayerEventListener l : playerView.k) {
            l.onDroppedFrames(droppedFrames, elapsedMs);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelWidthHeightRatio) {
        // Fails fast with a NullPointerException if player is null, before anything is recorded.
        Objects.requireNonNull(player);
        // Records the size as width, "x", then height; for example, 1280 and 720 give "1280x720".
        AnalyticsRegistry.put("CL-Playback-Video", width + "x" + height);
        // Unlike the other callbacks, this one does not switch threads, so listeners in a run on
        // the caller's thread.
        if (!player.a.isEmpty()) {
            for (com.branovex.android.player.v_2 l : player.a) {
                l.h(width, height, pixelWidthHeightRatio);
            }
        }
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {
        com.branovex.android.player.w_2 playerView = player;
        if (playerView.k.isEmpty()) {
            return;
        }
        if (playerView.m.getLooper().getThread() != Thread.currentThread()) {
            playerView.m.post(new SurfaceNotifier(playerView, surface));
            return;
        }
        for (PlayerEventListener l : playerView.k) {
            l.onRenderedFirstFrame(surface);
        }
    }

    @Override
    public void onInputFormatChanged(Format2 format) {
        com.branovex.android.player.w_2 playerView = player;
        if (playerView.k.isEmpty()) {
            return;
        }
        if (playerView.m.getLooper().getThread() != Thread.currentThread()) {
            playerView.m.post(new FormatNotifier(playerView, format));
            return;
        }
        for (PlayerEventListener l : playerView.k) {
            l.onInputFormatChanged(format);
        }
    }

    @Override
    public void onEnabled(DecoderCounters counters) {
        com.branovex.android.player.w_2 playerView = player;
        if (playerView.k.isEmpty()) {
            return;
        }
        if (playerView.m.getLooper().getThread() != Thread.currentThread()) {
            playerView.m.post(new SessionNotifier(playerView, counters));
            return;
        }
        for (PlayerEventListener l : playerView.k) {
            l.onEnabled(counters);
        }
    }

    @Override
    public void onDecoderInitialized(String decoderName, long l, long l1) {
        com.branovex.android.player.w_2 playerView = player;
        if (playerView.k.isEmpty()) {
            return;
        }
        if (playerView.m.getLooper().getThread() != Thread.currentThread()) {
            playerView.m.post(new StringLongNotifier(playerView, decoderName, l, l1));
            return;
        }
        for (PlayerEventListener l2 : playerView.k) {
            l2.onDecoderInitialized(decoderName, l, l1);
        }
    }

    @Override
    public void onDisabled(DecoderCounters counters) {
        com.branovex.android.player.w_2 playerView = player;
        if (playerView.k.isEmpty()) {
            return;
        }
        if (playerView.m.getLooper().getThread() != Thread.currentThread()) {
            playerView.m.post(new ErrorNotifier(playerView, counters));
            return;
        }
        for (PlayerEventListener l : playerView.k) {
            l.onDisabled(counters);
        }
    }
}
