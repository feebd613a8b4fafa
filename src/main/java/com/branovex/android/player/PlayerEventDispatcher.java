/*
 * Fans player events out to separate listener lists, each a CopyOnWriteArrayList. Each notify
 * method skips delivery when its target list is empty. Delivery runs on the handler's looper
 * thread: some methods always post, others call directly when already on that thread and post
 * otherwise. notifyError is the exception and calls listeners synchronously on the caller's thread
 * after logging by severity. The noConnectivity flag is touched only on the handler thread and
 * keeps repeated connectivity gains or losses from being reported twice.
 */
package com.branovex.android.player;

import android.os.Handler;

import com.branovex.android.PlayerSDK;

import app.analytics.AnalyticsRegistry;
import app.logging.Logger2;
import app.player.core.ChunkListener;
import app.player.core.LoadEventListener;
import app.player.core.MetadataListener;
import app.player.core.FormatListener;
import app.player.core.PlaybackEventListener;
import app.player.core.PlayerStateListener;
import app.player.core.TrackListListener;
import app.player.core.TrackListener;
import drm.license.RenderCallback;
import app.player.error.PlayerException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.TransferListener;
import metadata.MetadataObserver;
import models.Representation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerEventDispatcher {
    /**
     * Its looper's thread is where listeners are called; several methods compare it with the
     * current thread to choose between a direct call and a post.
     */
    public final Handler handler;
    public final List<PlayerListener> playerListeners;
    public final List<LoadEventListener> bufferListeners;
    public final List<MetadataListener> qualityListeners;
    public final List<RenderCallback> renderListeners;

    public final List<TrackListListener> seekListeners;
    public final List<PlayerStateListener> itemListeners;
    public final List<Object> eventListeners;
    public final List<ChunkListener> trackListeners;
    public final List<TrackListener> drmListeners;
    public final List<MetadataObserver> metadataListeners;
    public final List<PlaybackEventListener> analyticsListeners;
    public final List<FormatListener> adListeners;
    /**
     * True from a reported connectivity loss until a reported gain; read and written only in the
     * handler-thread branches of the two connectivity methods.
     */
    public boolean noConnectivity;

    public PlayerEventDispatcher(Handler handler) {
        this.handler = handler;
        // Copy-on-write lists let a posted runnable iterate a snapshot while listeners are added
        // or removed, without ConcurrentModificationException.
        playerListeners = new CopyOnWriteArrayList<>();
        bufferListeners = new CopyOnWriteArrayList<>();
        qualityListeners = new CopyOnWriteArrayList<>();
        renderListeners = new CopyOnWriteArrayList<>();
        seekListeners = new CopyOnWriteArrayList<>();
        itemListeners = new CopyOnWriteArrayList<>();
        eventListeners = new CopyOnWriteArrayList<>();
        trackListeners = new CopyOnWriteArrayList<>();
        drmListeners = new CopyOnWriteArrayList<>();
        metadataListeners = new CopyOnWriteArrayList<>();
        analyticsListeners = new CopyOnWriteArrayList<>();
        adListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * The position is recorded for analytics even when there are no listeners, as the string of a
     * double: 1500 ms is stored as "1500.0".
     */
    public void notifyPositionChanged(final long positionMs) {
        double position = positionMs;
        AnalyticsRegistry.setValue("CL-Playback-PositionMS", String.valueOf(position));

        if (playerListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (PlayerListener l : playerListeners) {
                    l.onPositionChanged(positionMs);
                }
            }
        };
        // Posted even when already on the handler's thread, so delivery is always asynchronous.
        handler.post(runnable);
    }

    /**
     * Like the position update, this always posts instead of calling directly.
     */
    public void notifyRenderFirstFrame() {
        if (renderListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (RenderCallback l : renderListeners) {
                    l.onRenderFirstFrame();
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * Calls onPlayerAttached with the player on every item listener, directly if already on the
     * handler's thread, otherwise through a posted runnable.
     */
    public void notifyDestroyed(final PlayerController player) {
        if (itemListeners.isEmpty()) {
            return;
        }
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (PlayerStateListener l : itemListeners) {
                        l.onPlayerAttached(player);
                    }
                }
            });
        } else {
            for (PlayerStateListener l : itemListeners) {
                l.onPlayerAttached(player);
            }
        }
    }

    /**
     * Same thread handling as notifyDestroyed, but calls onPlayerDetached.
     */
    public void notifyItemEnded(final PlayerController player) {
        if (itemListeners.isEmpty()) {
            return;
        }
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (PlayerStateListener l : itemListeners) {
                        l.onPlayerDetached(player);
                    }
                }
            });
        } else {
            for (PlayerStateListener l : itemListeners) {
                l.onPlayerDetached(player);
            }
        }
    }

    /**
     * Severity 0 logs at debug, 1 at warning, anything else at error with the cause. Analytics
     * records the exception only when PlayerSDK.defaultFastSwitchMode is non-negative and at least
     * the severity: mode 1 records severities 0 and 1 but not 2.
     */
    public void notifyError(final PlayerException e) {
        if (e != null) {
            switch (e.severity) {
                case 0:
                    Logger2.debug("BranovexPlayerException", e.toString());
                    break;
                case 1:
                    Logger2.warn("BranovexPlayerException", e.toString());
                    break;
                default:
                    Logger2.errorWithCause("BranovexPlayerException", e.toString(), e.getCause());
                    break;
            }
            if (PlayerSDK.defaultFastSwitchMode >= 0 && PlayerSDK.defaultFastSwitchMode >= e.severity) {
                AnalyticsRegistry.recordException(e);
            }
        }

        // Unlike most notifications, listeners here run on the caller's thread with no post.
        if (playerListeners.isEmpty()) {
            return;
        }

        if (e != null) {
            for (PlayerListener listener : playerListeners) {
                listener.onError(e);
            }
        } else {
            // A null error only reaches this point when listeners exist; it is logged and not
            // delivered.
            Logger2.warn("PlayerListeners", "Unable to delegate NULL error");
        }
    }

    /**
     * Hands the period to onMetadata of every listener in qualityListeners, directly on the
     * handler's thread or posted from any other.
     */
    public void notifyPeriodChanged(final Timeline.Period cue) {
        if (qualityListeners.isEmpty()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (MetadataListener l : qualityListeners) {
                    l.onMetadata(cue);
                }
            }
        };
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * A read-only view, so it reflects later additions to and removals from the underlying list.
     */
    public List<MetadataListener> getPeriodListeners() {
        return Collections.unmodifiableList(qualityListeners);
    }

    /**
     * The index selects from player.getVideoQualities(), and the Representation is resolved on the
     * caller's thread before any post, so the listener receives the quality chosen at call time.
     */
    public void notifyQualityChanged(final PlayerController player,
                              int trackIndex,
                              final int trackType,
                              final String trackId,
                              final long startTimeMs,
                              final long duration) {
        if (trackListeners.isEmpty()) {
            return;
        }
        // Nothing is reported while an ad is playing.
        if (player.adState.isPlayingAd()) {
            return;
        }
        final List<Representation> tracks = player.getVideoQualities();
        // With three qualities, an index of -1 or 3 is logged and dropped.
        if (trackIndex < 0 || trackIndex >= tracks.size()) {
            Logger2.info("PlayerListeners", "Unable to find the quality by index");
            return;
        }
        final Representation representation = tracks.get(trackIndex);

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ChunkListener l : trackListeners) {
                        l.onChunkLoaded(representation, trackType, trackId, startTimeMs, duration);
                    }
                }
            });
        } else {
            for (ChunkListener l : trackListeners) {
                l.onChunkLoaded(representation, trackType, trackId, startTimeMs, duration);
            }
        }
    }

    /**
     * From another thread it reposts itself, so the check and update of noConnectivity always
     * happen on the handler's thread. There, only a previously reported loss leads to an error
     * event; a gain with no loss before it is dropped.
     */
    public void notifyConnectivityGained() {
        if (playerListeners.isEmpty()) {
            return;
        }
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The repost re-runs the empty check, so listeners removed in the meantime
                    // stop the report.
                    notifyConnectivityGained();
                }
            });
        } else {
            if (!noConnectivity) {
                return;
            }
            noConnectivity = false;
            notifyError(new PlayerException(0, 21, "Connectivity gained", null));
        }
    }

    /**
     * Mirror of notifyConnectivityGained: only the first loss after a connected state is reported
     * through notifyError; repeats are dropped until a gain clears the flag.
     */
    public void notifyConnectivityLost() {
        if (playerListeners.isEmpty()) {
            return;
        }
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyConnectivityLost();
                }
            });
        } else {
            if (noConnectivity) {
                return;
            }
            noConnectivity = true;
            notifyError(new PlayerException(1, 20, "No Internet connectivity available", null));
        }
    }

    /**
     * Told of every transfer of the player's data sources (PlayerController.getDataSourceFactory).
     */
    public final List<TransferListener> transferListeners = new CopyOnWriteArrayList<>();
}
