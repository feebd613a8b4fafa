/*
 * Measures network throughput for selected media loads and feeds each measurement to the native
 * estimator through abrJNI, then repeats it to ExoPlayer bandwidth listeners. The controller's
 * load events reach transferListener, which attachListener registers. Those events decide which
 * loads appear in activeTransfers. ExoPlayer's data-source transfer callbacks then find the
 * matching TransferKey by URI, position and length and add up bytes on it. A sample is pushed once
 * enough time or bytes have built up since the last one, and once more for any remainder at
 * transfer end. dispose unregisters the listener and forgets all tracked transfers.
 */
package com.branovex.android.player;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import com.branovex.abr.gen.Configuration;
import com.branovex.abr.gen.DefaultBandwidthMeter;
import com.branovex.abr.gen.abrJNI;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Clock;

import app.player.core.BufferedPositionNotifier;
import app.player.core.LoadEventListener;
import app.player.core.NoOpProgressListener;
import download.DownloadError;
import utils.Attachable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Bandwidth meter that measures the transfers of tracked media loads and pushes the samples to the native estimator.
 */
public final class AbrBandwidthMeter extends DefaultBandwidthMeter implements BandwidthMeter, TransferListener, Attachable {
    /**
     * The map returns its stored instance for an equal key, so the counters on that instance can
     * be updated in place after a lookup built from a bare DataSpec.
     */
    public final Map<TransferKey, TransferKey> activeTransfers = new HashMap<>();
    public final Clock clock;
    public final BandwidthMeter.EventListener.EventDispatcher eventDispatcher;
    public final BandwidthSampleListener sampleListener;
    public final PlayerController playerController;
    /**
     * Push thresholds for onBytesTransferred, in bytes and in milliseconds since the last sample;
     * reaching either one is enough to push.
     */
    public final int bytesThreshold;
    public final int timeThreshold;
    public LoadEventListener transferListener = new NoOpProgressListener() {

        @Override
        public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int retryCount, int qoeStatsType) {
            activeTransfers.remove(new TransferKey(dataSpec, dataType, trackType));
        }

        @Override
        public void onLoadError(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int retryCount, int qoeStatsType, DownloadError error) {
            activeTransfers.remove(new TransferKey(dataSpec, dataType, trackType));
        }

        @Override
        public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int retryCount, int qoeStatsType) {
            // A load that starts for a tracked key ends its tracking, just as completion or an
            // error does.
            activeTransfers.remove(new TransferKey(dataSpec, dataType, trackType));
        }

        @Override
        public void onUpstreamDiscarded(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, Format format, long mediaStartTimeMs, long mediaEndTimeMs, int discardFrom, int discardTo) {
            // This is the only place an entry is added: a discard reported for trackType 0 with
            // dataType 1.
            if (trackType == 0 && dataType == 1) {
                TransferKey key = new TransferKey(dataSpec, dataType, trackType);
                // Both times start at the discard event; onTransferStart resets them when a
                // network transfer for the same key begins.
                key.lastUpdateTimeMs = key.startTimeMs = SystemClock.elapsedRealtime();
                activeTransfers.put(key, key);
            }
        }
    };

    /**
     * Default constructor
     *
     * @param configuration              the configuration
     * @param pushTotalBytesUpdateThresh the number of transferred bytes required until the bandwidth meter pushes a sample
     * @param pushTimeUpdateThreshold    the number of milliseconds that has to pass until the bandwidth meter pushes a sample
     * @param listener                   receiver of the bandwidth samples, may be null
     * @param playerController           the controller whose load events are tracked, may be null
     */
    public AbrBandwidthMeter(Configuration configuration, int pushTotalBytesUpdateThresh, int pushTimeUpdateThreshold, BandwidthSampleListener listener, PlayerController playerController) {
        super(configuration);
        this.sampleListener = listener;
        this.playerController = playerController;
        eventDispatcher = new BandwidthMeter.EventListener.EventDispatcher();
        this.bytesThreshold = pushTotalBytesUpdateThresh;
        this.timeThreshold = pushTimeUpdateThreshold;
        clock = Clock.DEFAULT;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        // Reads the estimate held by the native-backed DefaultBandwidthMeter under the same lock
        // as the sample updates.
        return getEstimateBps();
    }

    @Override
    public void addEventListener(Handler eventHandler, BandwidthMeter.EventListener eventListener) {
        eventDispatcher.addListener(eventHandler, eventListener);
    }

    @Override
    public TransferListener getTransferListener() {
        // The meter is its own transfer listener, so data sources given this meter report to the
        // callbacks below.
        return this;
    }

    @Override
    public void removeEventListener(BandwidthMeter.EventListener eventListener) {
        eventDispatcher.removeListener(eventListener);
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        // Non-network transfers are ignored, so only network reads enter the estimate.
        if (!isNetwork) {
            return;
        }
        // The lookup key carries no timing or byte state, and it still matches because equals
        // compares only URI, position and length.
        TransferKey key = activeTransfers.get(new TransferKey(dataSpec));
        if (key != null) {
            final long eventTime = SystemClock.elapsedRealtime();
            key.lastUpdateTimeMs = eventTime;
            key.startTimeMs = eventTime;
        }
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        if (!isNetwork) {
            return;
        }
        TransferKey key = activeTransfers.get(new TransferKey(dataSpec));
        if (key != null) {
            key.totalBytes += bytesTransferred;
            key.bytesSinceUpdate += bytesTransferred;
            final long eventTime = SystemClock.elapsedRealtime();
            long timeSinceUpdate = eventTime - key.lastUpdateTimeMs;
            // Example with thresholds of 1000 ms and 256000 bytes: chunks of 100000 and 180000
            // bytes within 400 ms make bytesSinceUpdate 280000, so a 400 ms / 280000-byte sample
            // is pushed and the counter restarts at 0.
            if (timeSinceUpdate >= timeThreshold || key.bytesSinceUpdate >= bytesThreshold) {
                pushSample(timeSinceUpdate, key.bytesSinceUpdate, false);
                key.bytesSinceUpdate = 0;
                key.lastUpdateTimeMs = eventTime;
                // The listener receives the cumulative bytes, the time since start and the
                // DataSpec length as the expected size; that length is C.LENGTH_UNSET when the
                // request is unbounded.
                if (sampleListener != null) {
                    sampleListener.onBandwidthSample(key.totalBytes, eventTime - key.startTimeMs, key.length);
                }
            }
        }
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork) {
            return;
        }
        TransferKey key = activeTransfers.get(new TransferKey(dataSpec));
        if (key != null) {
            final long eventTime = SystemClock.elapsedRealtime();
            long timeSinceUpdate = eventTime - key.lastUpdateTimeMs;
            // Flushes whatever arrived since the last sample; an empty remainder or a zero-length
            // interval is not pushed.
            if (timeSinceUpdate > 0 && key.bytesSinceUpdate > 0) {
                pushSample(timeSinceUpdate, key.bytesSinceUpdate, false);
            }
            // Records the start-to-end time of this transfer. The entry stays in the map, because
            // only load events or dispose remove entries.
            lastTransferDuration = eventTime - key.startTimeMs;
        }
    }

    /**
     * Sends one sample to the native estimator through defaultPtr and then notifies ExoPlayer
     * listeners with the updated estimate. The elapsed time is narrowed to int for the dispatcher.
     */
    public final void pushSample(long timeSinceLastSample, long bytesSinceLastSample, boolean justPassedBoundary) {
        abrJNI.DefaultBandwidthMeter_push(defaultPtr, this, bytesSinceLastSample, timeSinceLastSample, justPassedBoundary);
        eventDispatcher.bandwidthSample((int) timeSinceLastSample, bytesSinceLastSample, getEstimateBps());
    }

    public long lastTransferDuration;

    @Override
    public void attachListener() {
        PlayerController controller = this.playerController;
        if (controller != null) {
            LoadEventListener listener = this.transferListener;
            PlayerEventDispatcher registry = controller.listeners;
            Objects.requireNonNull(listener, "NULL listener not permitted");
            // The contains check stops repeated attach calls from registering the listener twice.
            if (!registry.bufferListeners.contains(listener)) {
                registry.bufferListeners.add(listener);
            }
        }
    }

    @Override
    public void dispose() {
        PlayerController controller = this.playerController;
        if (controller != null) {
            LoadEventListener listener = this.transferListener;
            PlayerEventDispatcher registry = controller.listeners;
            Objects.requireNonNull(listener, "NULL listener not permitted");
            registry.bufferListeners.remove(listener);
            // Tracked transfers are cleared only when a controller exists; without one the map is
            // left as it is.
            activeTransfers.clear();
        }
    }

    public interface BandwidthSampleListener {
        void onBandwidthSample(long measuredBytes, long duration, long expectedBytes);
    }

    /**
     * A transfer's identity is its URI, position and length. The mutable timing and byte fields
     * are kept out of equals and hashCode, so they can change while the key sits in the map.
     */
    public static class TransferKey {
        public final Uri uri;
        public final long position;
        public final long length;
        public long startTimeMs;
        public long totalBytes;
        public long bytesSinceUpdate;
        public long lastUpdateTimeMs;

        public TransferKey(DataSpec dataSpec) {
            this.uri = dataSpec.uri;
            this.position = dataSpec.position;
            this.length = dataSpec.length;
        }

        /**
         * dataType and trackType are accepted but not stored, so both constructors produce equal
         * keys for the same DataSpec.
         */
        public TransferKey(DataSpec dataSpec, int dataType, int trackType) {
            this.uri = dataSpec.uri;
            this.position = dataSpec.position;
            this.length = dataSpec.length;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || TransferKey.class != o.getClass()) return false;

            TransferKey that = (TransferKey) o;

            return position == that.position && length == that.length && uri.equals(that.uri);

        }

        @Override
        public int hashCode() {
            // Uses the same three fields as equals. Casting position and length to int only
            // affects how hashes spread, not equality.
            return ((uri.hashCode() + 527) * 31 + (int) position) * 31 + (int) length;
        }
    }

}
