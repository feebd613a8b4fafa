package app.player.core;

import app.player.events.Format2;
import com.branovex.android.player.w_2;
import player.audio.RendererListener;
import player.decoder.DecoderCounters;

/**
 * Forwards renderer events to the format listeners, posting to the dispatcher's
 * handler thread when called from another thread.
 */
public class PlayerListenerForwarder implements RendererListener {

    public final w_2 player;

    @Override
    public void forwardInputFormat(Format2 format) {
        w_2 dispatcher = this.player;
        // With no listeners, nothing is posted or built.
        if (!dispatcher.l.isEmpty()) {
            // Called off the looper thread, the event is posted with its values captured, so it is
            // delivered later and after earlier posts. Called on the looper thread, listeners run
            // synchronously before this method returns.
            if (dispatcher.m.getLooper().getThread() != Thread.currentThread()) {
                dispatcher.m.post(new InputFormatNotifier(dispatcher, format));
            } else {
                for (FormatListener listener : dispatcher.l) {
                    listener.onInputFormat(format);
                }
            }
        }
    }

    @Override
    public void forwardDecoderInit(DecoderCounters counters) {
        w_2 dispatcher = this.player;
        if (!dispatcher.l.isEmpty()) {
            if (dispatcher.m.getLooper().getThread() != Thread.currentThread()) {
                // Same thread rule as forwardInputFormat.
                dispatcher.m.post(new DecoderInitNotifier(dispatcher, counters));
            } else {
                for (FormatListener listener : dispatcher.l) {
                    listener.onDecoderInit(counters);
                }
            }
        }
    }

    @Override
    public void forwardDecoderRelease(DecoderCounters counters) {
        w_2 dispatcher = this.player;
        if (!dispatcher.l.isEmpty()) {
            if (dispatcher.m.getLooper().getThread() != Thread.currentThread()) {
                dispatcher.m.post(new DecoderReleaseNotifier(dispatcher, counters));
            } else {
                for (FormatListener listener : dispatcher.l) {
                    listener.onDecoderRelease(counters);
                }
            }
        }
    }

    @Override
    public void forwardDroppedCount(int droppedFrames) {
        w_2 dispatcher = this.player;
        if (!dispatcher.l.isEmpty()) {
            if (dispatcher.m.getLooper().getThread() != Thread.currentThread()) {
                // Same thread rule as forwardInputFormat.
                dispatcher.m.post(new DroppedFramesNotifier(dispatcher, droppedFrames));
            } else {
                for (FormatListener listener : dispatcher.l) {
                    listener.onDroppedCount(droppedFrames);
                }
            }
        }
    }

    @Override
    public void forwardLoad(int idx, long loadStartMs, long loadEndMs) {
        w_2 dispatcher = this.player;
        if (!dispatcher.l.isEmpty()) {
            if (dispatcher.m.getLooper().getThread() != Thread.currentThread()) {
                // Both paths pass the three values to onLoad in the same order.
                dispatcher.m.post(new LoadCompletedNotifier(dispatcher, idx, loadStartMs, loadEndMs));
            } else {
                for (FormatListener listener : dispatcher.l) {
                    listener.onLoad(idx, loadStartMs, loadEndMs);
                }
            }
        }
    }

    @Override
    public void forwardDecoderName(String name, long initializedTimestampMs, long initializationDurationMs) {
        w_2 dispatcher = this.player;
        if (!dispatcher.l.isEmpty()) {
            if (dispatcher.m.getLooper().getThread() != Thread.currentThread()) {
                dispatcher.m.post(new DecoderNameNotifier(dispatcher, name, initializedTimestampMs, initializationDurationMs));
            } else {
                for (FormatListener listener : dispatcher.l) {
                    listener.onDecoderName(name, initializedTimestampMs, initializationDurationMs);
                }
            }
        }
    }

    public PlayerListenerForwarder(w_2 player) {
        this.player = player;
    }
}
