/*
 * Receives audio renderer callbacks and relays each one to every FormatListener in the
 * dispatcher's adListeners, mapping each callback to one FormatListener method. Every method
 * follows the same steps. It returns at once if no listeners are registered. If the caller is not
 * on the thread of the dispatcher's handler, it posts a task that holds the arguments. Otherwise
 * it calls the listeners directly, and they finish before the method returns.
 */
package app.player.core;

import com.google.android.exoplayer2.Format;
import com.branovex.android.player.PlayerEventDispatcher;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * Forwards renderer events to the format listeners, posting to the dispatcher's
 * handler thread when called from another thread.
 */
public class PlayerListenerForwarder implements AudioRendererEventListener {

    public final PlayerEventDispatcher player;

    @Override
    public void onAudioInputFormatChanged(Format format) {
        PlayerEventDispatcher dispatcher = this.player;
        // With an empty list no task is built or posted, so a listener added afterwards misses
        // this event.
        if (!dispatcher.adListeners.isEmpty()) {
            // Compares the thread of the handler's Looper with the calling thread.
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                dispatcher.handler.post(new FormatChangeNotifier(dispatcher, format));
            } else {
                for (FormatListener listener : dispatcher.adListeners) {
                    listener.onInputFormat(format);
                }
            }
        }
    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
        PlayerEventDispatcher dispatcher = this.player;
        if (!dispatcher.adListeners.isEmpty()) {
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                // Same thread rule as onAudioInputFormatChanged.
                dispatcher.handler.post(new DecoderInitNotifier(dispatcher, counters));
            } else {
                for (FormatListener listener : dispatcher.adListeners) {
                    listener.onDecoderInit(counters);
                }
            }
        }
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
        PlayerEventDispatcher dispatcher = this.player;
        if (!dispatcher.adListeners.isEmpty()) {
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                dispatcher.handler.post(new EventPayloadNotifier(dispatcher, counters));
            } else {
                for (FormatListener listener : dispatcher.adListeners) {
                    listener.onDecoderRelease(counters);
                }
            }
        }
    }

    /**
     * Overrides nothing, so it runs only when code calls it by name.
     */
    public void forwardDroppedCount(int droppedFrames) {
        PlayerEventDispatcher dispatcher = this.player;
        if (!dispatcher.adListeners.isEmpty()) {
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                // Same thread rule as onAudioInputFormatChanged.
                dispatcher.handler.post(new EventIdNotifier(dispatcher, droppedFrames));
            } else {
                for (FormatListener listener : dispatcher.adListeners) {
                    listener.onDroppedCount(droppedFrames);
                }
            }
        }
    }

    @Override
    public void onAudioUnderrun(int idx, long loadStartMs, long loadEndMs) {
        PlayerEventDispatcher dispatcher = this.player;
        if (!dispatcher.adListeners.isEmpty()) {
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                // The task's last two parameters are named bytesLoaded and totalBytes, but they
                // receive loadStartMs and loadEndMs, and these reach onLoad in that order.
                dispatcher.handler.post(new LoadCompletedNotifier(dispatcher, idx, loadStartMs, loadEndMs));
            } else {
                for (FormatListener listener : dispatcher.adListeners) {
                    // Same-thread path: the listeners run synchronously, in list order.
                    listener.onLoad(idx, loadStartMs, loadEndMs);
                }
            }
        }
    }

    @Override
    public void onAudioDecoderInitialized(String name, long initializedTimestampMs, long initializationDurationMs) {
        PlayerEventDispatcher dispatcher = this.player;
        if (!dispatcher.adListeners.isEmpty()) {
            if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                // The name and both times are captured in the task, so listeners see this call's
                // values even when they run later.
                dispatcher.handler.post(new StringLongNotifier2(dispatcher, name, initializedTimestampMs, initializationDurationMs));
            } else {
                for (FormatListener listener : dispatcher.adListeners) {
                    listener.onDecoderName(name, initializedTimestampMs, initializationDurationMs);
                }
            }
        }
    }

    public PlayerListenerForwarder(PlayerEventDispatcher player) {
        this.player = player;
    }
}
