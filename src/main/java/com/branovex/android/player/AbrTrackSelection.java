/*
 * Chooses which video track of a group ExoPlayer should load. It hands each choice to one strategy
 * picked by the configured ABR method: a bandwidth-based one by default, one driven by a native
 * ABR library through JNI, or two fixed test patterns. While trick-play is enabled at
 * construction, a trick-play strategy wraps that strategy and may pin a single track. Every
 * strategy returns a SelectionDecision, and ExoPlayer's callbacks read its index, type and reason;
 * type 2 keeps a manual or initial choice fixed. The native strategy can request aborting a
 * download through a bandwidth sample listener, which raises a one-shot flag that
 * shouldCancelChunkLoad consumes. Format index 0 is the highest bitrate and the last index the
 * lowest.
 */
package com.branovex.android.player;

import android.os.SystemClock;

import com.branovex.abr.gen.BitrateInfo;
import com.branovex.abr.gen.CommonAbr;
import com.branovex.abr.gen.Configuration;
import com.branovex.abr.gen.Format;
import com.branovex.abr.gen.State;
import com.branovex.abr.gen.abrJNI;
import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;

import app.player.core.AbrConfiguration;
import app.player.core.AnalyticsForwarder;
import app.player.core.BufferConfiguration;
import app.player.core.BufferingPolicy;
import app.plugin.ErrorCodes;
import app.logging.Logger;
import util.TimeUtils;
import util.ViewModelScope;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Video track selection that delegates the choice of the track to a {@link SelectionStrategy}
 * picked from the ABR configuration, or to a trick-play strategy while trick-play is active.
 */
public class AbrTrackSelection extends BaseTrackSelection {
    /**
     * Produces every decision. It is a TrickplayStrategy when trick-play was on at construction,
     * otherwise the strategy picked by the ABR method. It is final, so later trick-play changes do
     * not swap it for this instance.
     */
    public final SelectionStrategy strategy;
    public final SelectionContext context;
    /**
     * One flag per selected track, indexed like the formats. isBlacklisted(int) reads these flags
     * and treats indices outside the array as blacklisted.
     */
    public final boolean[] blacklisted;
    /**
     * Starts at the track count. evaluateQueueSize applies the blacklist only when this is neither
     * 0 nor equal to length, meaning some but not all tracks remain.
     */
    public int remainingCount;
    /**
     * Starts with index -1 and type 0, so the constructor runs an initial evaluation unless
     * trick-play or a matching manual selection fills it first.
     */
    public SelectionDecision currentDecision = new SelectionDecision(-1, 0, "", -1);
    /**
     * Set by evaluateQueueSize after it computes a new decision. While it is true,
     * updateSelectedTrack reuses currentDecision instead of calling evaluate itself. Only
     * evaluateQueueSize clears it.
     */
    public boolean switchPending = false;

    /**
     * Pairs a SelectionContext with a bandwidth meter slot. The no-argument form builds a context
     * without player or renderer, so the defaults in SelectionContext apply.
     */
    public static final class ContextHolder {
        public final SelectionContext context;
        /**
         * Neither constructor sets this field, so it starts null.
         */
        public BandwidthMeter bandwidthMeter;

        public ContextHolder() {
            this.context = new SelectionContext(null, null);
        }

        public ContextHolder(PlayerController player, Renderer session) {
            this.context = new SelectionContext(player, session);
        }
    }

    /**
     * Gives strategies the player, the renderer and the configuration. With a null player it
     * builds its own buffering policy, ABR configuration and buffer configuration. With a player
     * those three fields stay null, and the getters and callers read from the player instead.
     */
    public static class SelectionContext {
        public final PlayerController player;
        public final Renderer session;
        public final BufferingPolicy streamState;
        public final AbrConfiguration abrConfig;
        public final BufferConfiguration bufferConfig;

        public SelectionContext(PlayerController player, Renderer session) {
            this.player = player;
            this.session = session;

            if (player == null) {
                // We have no player, so we have no way to get the right values.
                this.streamState = new BufferingPolicy(new BufferConfiguration());
                // Fixed defaults for the case without a player. getAbrConfig returns this object
                // whenever player is null, so every strategy reads these values then.
                this.abrConfig = new AbrConfiguration(800000, 10000000, 25000000, 25000000, 1000000, 1.25f, 0.75f, null, -1, false, 1, 2000, 0.5f, 3 * 1024 * 1024, 1500, 256 * 1024, 0.2f, 0.025f, 8);
                // Without a player, CAbrStrategy passes highMediaTimeMs from this object to the
                // native state as the maximum buffer size.
                BufferConfiguration bufferConfig = new BufferConfiguration(16 * 1024 * 1024, 15000, 60000);
                bufferConfig.minPlaybackStartMs = 2500;
                bufferConfig.minRebufferStartMs = 5000;
                bufferConfig.bufferSegmentSize = 64 * 1024;

                // by default we prioritize time over size
                bufferConfig.prioritizeTimeOverSizeThresholds = true;

                // Don't drain buffer while charging by default
                bufferConfig.drainWhileCharging = false;

                // by default no backbuffer
                bufferConfig.backBufferDuration = 0;

                // by default enable AV sync
                bufferConfig.audioFeedAlignedWithVideo = true;
                bufferConfig.videoFeedAlignedWithAudio = true;
                this.bufferConfig = bufferConfig;
            } else {
                // With a player these stay null. logSelection uses the player's load control,
                // CAbrStrategy uses the player's buffer configuration, and getAbrConfig asks the
                // player, so none of these three fields is read in that case.
                this.streamState = null;
                this.abrConfig = null;
                this.bufferConfig = null;
            }
        }

        /**
         * Without a player the speed is 1, which leaves buffered durations unscaled wherever
         * callers divide by it.
         */
        public float getPlaybackSpeed() {
            return player != null ? player.playbackSpeed : 1;
        }

        /**
         * Re-read on every call rather than cached. Each caller therefore sees whatever
         * configuration the player returns at that moment.
         */
        public AbrConfiguration getAbrConfig() {
            return player != null ? player.getAbrConfiguration() : abrConfig;
        }
    }

    /**
     * @param group        The track group. Must not be null.
     * @param tracks       The indices of the selected tracks within the track group. Must not be
     *                     empty. May be in any order.
     * @param context      The context that provides the player and the configuration.
     * @param meter        The bandwidth meter instance.
     */
    public AbrTrackSelection(TrackGroup group, int[] tracks, SelectionContext context, BandwidthMeter meter) {
        // ExoPlayer's BaseTrackSelection stores the group and orders the tracks by decreasing
        // bitrate. Index 0 is therefore the highest bitrate everywhere below.
        super(group, tracks);
        this.context = context;
        // All flags start false, so no track begins blacklisted and remainingCount equals length.
        this.blacklisted = new boolean[tracks.length];
        this.remainingCount = blacklisted.length;

        // The method value picks the strategy: 2 iterates, 3 flips, 4 uses the native library, and
        // any other value uses the bandwidth strategy.
        AbrConfiguration abrConfiguration = context.getAbrConfig();

        // Create the selection
        SelectionStrategy internal;
        switch (abrConfiguration.method) {
            case 2:
                internal = new IteratingStrategy(this);
                break;
            case 3:
                internal = new FlipStrategy(this);
                break;
            case 4:
                internal = new CAbrStrategy(this, meter);
                break;
            default:
                internal = new BandwidthStrategy(this, meter);
                break;
        }

        // If we are in trick-play let us check if we can fetch the trick-play track
        TrickplayConfiguration tpConfig = null;
        if (context.player != null && context.player.trickplayEnabled) {
            tpConfig = context.player.trickplayConfiguration;
        }

        // With trick-play the trick-play strategy decides at once. Manual selection and
        // keepInitialSelection are not consulted in this branch.
        if (tpConfig != null) {
            TrickplayStrategy trickplayInternal = new TrickplayStrategy(this, tpConfig, internal);
            this.strategy = trickplayInternal;
            this.currentDecision = trickplayInternal.selectTrickplay();
        } else {
            this.strategy = internal;
            // Check if we have a manual selection
            if (abrConfiguration.manualSelection != null) {
                String reason = "";
                int selection = -1;
                // Linear search for the first track whose width, height, bitrate, codecs and frame
                // rate all equal the manual format. With duplicates, the lower index wins.
                for (int i = 0; i < length; i++) {
                    if (isSameFormat(abrConfiguration.manualSelection, getFormat(i))) {
                        selection = i;
                        break;
                    }
                }

                // With no match, selection stays -1. The decision below then has index -1, so the
                // initial evaluation that follows replaces it with a strategy decision.
                if (selection < 0) {
                    Logger.warn("VideoTrackSelection", "No format matches manual format selection: " + describeFormat(abrConfiguration.manualSelection));
                }

                // Type 2 is the fixed-selection type. evaluateQueueSize and updateSelectedTrack
                // check it before re-evaluating.
                currentDecision = new SelectionDecision(selection, 2, reason, -1);
            }

            // initial selection
            if (currentDecision.index < 0) {
                // Evaluated with zero position and buffer, Long.MIN_VALUE as the clock and no
                // iterators. BandwidthStrategy ignores the clock, while CAbrStrategy writes it
                // into the native state as the current time.
                currentDecision = strategy.evaluate(0, 0, Long.MIN_VALUE, null);
            }

            // Turns whatever was chosen, including a manual selection or a strategy result, into a
            // type 2 decision with reason Keep-Initial. Index and bitrate are kept.
            if (abrConfiguration.keepInitialSelection) {
                currentDecision = new SelectionDecision(currentDecision.index, 2, "Keep-Initial", currentDecision.bitrate);
            }
        }
    }

    /**
     * Builds a one-line log description from width, height, formatted bitrate, codecs and frame
     * rate. A null format yields Format{null}, and a null formatter result yields an empty string.
     */
    public static String describeFormat(com.google.android.exoplayer2.Format f) {
        if (f == null) {
            return "Format{null}";
        }
        String desc = ViewModelScope.formatString(Locale.ENGLISH, "%dx%d @ %s %s %.2f fps", f.width, f.height,
                ViewModelScope.formatBitrate(f.bitrate), f.codecs, f.frameRate);
        return desc == null ? "" : desc;
    }

    /**
     * Returns how many queued chunks to keep. queue.size() keeps all of them, and a smaller value
     * lets ExoPlayer discard the chunks from that index on. It is synchronized on this selection,
     * runs a fresh evaluation when trimming is possible, and then marks switchPending so
     * updateSelectedTrack reuses that decision.
     */
    @Override
    public synchronized int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        // An empty queue or a fixed type 2 decision leaves nothing to trim. switchPending is
        // cleared so the next updateSelectedTrack evaluates on its own.
        if (queue.isEmpty() || currentDecision.type == 2) {
            switchPending = false;
            return queue.size();
        }

        AbrConfiguration configuration = context.getAbrConfig();
        float playbackSpeed = context.getPlaybackSpeed();

        final int queueSize = queue.size();
        // Buffered duration runs from the playback position to the end of the last queued chunk.
        long bufferedDurationUs = queue.get(queueSize - 1).endTimeUs - playbackPositionUs;

        if (playbackSpeed != 1f) {
            // Converted to playback time. Example: at speed 2, 10,000,000 µs of media lasts
            // 5,000,000 µs.
            bufferedDurationUs = Math.round(bufferedDurationUs / (double) playbackSpeed);
        }

        boolean bufferedLongEnough = bufferedDurationUs >= configuration.minDurationToRetainAfterDiscardUs;

        // Some, but not all tracks are left
        boolean shouldEvaluateSelection = remainingCount != 0 && remainingCount != length;

        // With too little buffer and no partial blacklist there is nothing worth dropping. The
        // queue stays whole and no new decision is made here.
        if (!bufferedLongEnough && !shouldEvaluateSelection) {
            this.switchPending = false;
            return queue.size();
        }

        // This will yield a new selection.
        currentDecision = strategy.evaluate(playbackPositionUs, bufferedDurationUs, SystemClock.elapsedRealtime(), null);
        switchPending = true;

        // Iterate over queue to find the first media chunk any using a blacklisted format.
        int selectedTrack = currentDecision.index;
        // getFormat requires every strategy to return an index within range.
        com.google.android.exoplayer2.Format selectedFormat = getFormat(selectedTrack);

        int safeIndex = 0;
        if (currentDecision.type == 2) {
            // It does not make sense to replace any the queue in manual selection
            return queue.size();
        }

        // Walks the queue from the oldest chunk. It returns the index of the first chunk to
        // discard, so every earlier chunk is kept.
        for (int i = safeIndex; i < queueSize; i++) {
            MediaChunk chunk = queue.get(i);
            com.google.android.exoplayer2.Format mediaFormat = chunk.trackFormat;

            // Drop chunks of a blacklisted format as long as another track is still usable
            if (shouldEvaluateSelection) {
                // indexOf returns -1 for a format outside this selection, and such chunks are
                // never dropped for blacklisting.
                int trackIndex = indexOf(mediaFormat);
                // Returning i keeps only the chunks before the first one in a blacklisted format.
                // That happens only if some other index is not blacklisted and isBlacklisted(j, now) is false
                // for it; with no such index the chunk stays.
                if (trackIndex != -1 && isBlacklisted(trackIndex)) {
                    long now = SystemClock.elapsedRealtime();

                    // isBlacklisted(j, now) is the time-based exclusion inherited from
                    // BaseTrackSelection. A track counts as usable only when it passes both that
                    // check and the local flag.
                    for (int j = 0; j < blacklisted.length; j++) {
                        if (!blacklisted[j] && !isBlacklisted(j, now)) {
                            Logger.debug("VideoTrackSelection", "Disabled track: reduced queue size from " + queueSize + " to " + i);
                            return i;
                        }
                    }
                }
            }

            // The chunk is buffered for a long enough duration.
            if (bufferedLongEnough) {
                // Only chunks starting at least minDurationToRetainAfterDiscardUs ahead, in
                // playback time, can be dropped, so the nearest part of the buffer stays.
                long durationUs = chunk.startTimeUs - playbackPositionUs;
                if (playbackSpeed != 1f) {
                    durationUs = Math.round(durationUs / (double) playbackSpeed);
                }

                // Discards from the first chunk that is below the new selection in both bitrate
                // and height, and is under 720 high and 1280 wide. Unknown sizes of -1 never
                // qualify. Example: a 640x360 chunk queued while a higher-bitrate 1280x720 track
                // is selected starts the discard.
                if (durationUs >= configuration.minDurationToRetainAfterDiscardUs
                        && mediaFormat.bitrate < selectedFormat.bitrate
                        && mediaFormat.height != -1 && mediaFormat.height < 720
                        && mediaFormat.width != -1 && mediaFormat.width < 1280
                        && mediaFormat.height < selectedFormat.height) {
                    // For now just get rid of SD chunks if we have a format that is better
                    Logger.debug("VideoTrackSelection", "SD track: reduced queue size from " + queueSize + " to " + i);
                    return i;
                }
            }
        }
        // No chunk qualified, so the whole queue is kept.
        return queue.size();
    }

    /**
     * Selects a new track unless a manual selection is kept, moves away from blacklisted tracks
     * and reports the selection to the player listeners.
     */
    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs,
                  long availableDurationUs, List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        AbrConfiguration configuration = context.getAbrConfig();
        long timeNowMs = SystemClock.elapsedRealtime();

        // A fixed type 2 decision is kept only while manual selection or keep-initial is still
        // configured. If both are now off, the strategy takes over again below.
        if (currentDecision.type == 2 && (configuration.manualSelection != null || configuration.keepInitialSelection)) {
            logSelection(bufferedDurationUs);

            PlayerController player = context.player;
            if (player != null) {
                long bitrateEstimate = player.bandwidthMeter.getBitrateEstimate();
                // The reported estimate comes from the player's meter, not from the decision's
                // bitrate.
                player.listeners.notifyQualityChanged(player, currentDecision.index, 2, "Manual Selection", bufferedDurationUs, bitrateEstimate);
            }
            return;
        }

        // When evaluateQueueSize has already decided since its last reset, that decision is used
        // unchanged here.
        if (!switchPending) {
            // We need to recalculate the selection since this can change over time
            currentDecision = strategy.evaluate(playbackPositionUs, bufferedDurationUs, timeNowMs, mediaChunkIterators);
        }

        // This tries the current index, then smaller indices down to 0, then larger ones up to
        // length - 1. If every index is excluded the decision is left unchanged. Type and
        // bitrate are kept; only the index and reason change.
        if (isBlacklisted(currentDecision.index, timeNowMs) || isBlacklisted(currentDecision.index)) {
            // Lower first
            int index;
            // The loop body is empty; the condition alone moves the index down. Both the
            // time-based exclusion and the local flags count, and out-of-range indices count as
            // blacklisted through isBlacklisted(int).
            for (index = currentDecision.index; index >= 0 && (isBlacklisted(index, timeNowMs) || isBlacklisted(index)); index--) {
            }

            if (index < 0) {
                for (index = currentDecision.index; index < length && (isBlacklisted(index, timeNowMs) || isBlacklisted(index)); index++) {
                }
            }

            if (index >= 0 && index < length) {
                // Example: with length 4, index 2 excluded and index 1 usable, the downward loop
                // stops at 1 and the reason reads "switch from 2 to 1".
                currentDecision = new SelectionDecision(index, currentDecision.type, "Current selection blacklisted switch from " + currentDecision.index + " to " + index, currentDecision.bitrate);
            }
        }

        logSelection(bufferedDurationUs);

        PlayerController player = context.player;
        if (player != null) {
            // A negative decision bitrate marks an initial choice, so listeners receive the
            // configured maxInitialBitrate instead.
            player.listeners.notifyQualityChanged(player,
                    currentDecision.index,
                    currentDecision.type,
                    currentDecision.reason,
                    bufferedDurationUs,
                    currentDecision.bitrate < 0 ? configuration.maxInitialBitrate : currentDecision.bitrate);
        }
    }

    /**
     * Writes one info line with the type name, reason, buffer levels, allocator fill, bandwidth
     * figures, quality thresholds, index out of length, and the selected format.
     */
    public final void logSelection(long bufferedDurationUs) {
        AbrConfiguration configuration = context.getAbrConfig();
        // Uses the player's load control when a player exists, otherwise the context's default
        // policy. It may be null, and each use below checks for that.
        BufferingPolicy state = context.player != null ? context.player.getLoadControl() : context.streamState;

        Locale l = Locale.ENGLISH;
        Object args[] = new Object[10];

        args[0] = ErrorCodes.getName(currentDecision.type);
        args[1] = currentDecision.reason;
        // With a policy, the current buffer is shown with its minimum and maximum; without one,
        // only the current buffer is shown.
        args[2] = state != null ? String.format("C:%s|Min:%s|Max:%s",
                ViewModelScope.formatTime(bufferedDurationUs, TimeUnit.MICROSECONDS),
                ViewModelScope.formatTime(state.minBufferUs, TimeUnit.MICROSECONDS),
                ViewModelScope.formatTime(state.maxBufferUs, TimeUnit.MICROSECONDS)) : String.format("C:%s",
                ViewModelScope.formatTime(bufferedDurationUs, TimeUnit.MICROSECONDS));
        String data = null;

        // Allocator fill as a percentage of target bytes. Example: 4 MiB allocated against a 16
        // MiB target shows 25.00%.
        if (state != null && state.allocator != null) {
            DefaultAllocator allocator = state.allocator;
            int target = state.targetBufferBytes;

            data = ViewModelScope.formatString(l,"%.2f%% C:%s|T:%s",
                    allocator.getTotalBytesAllocated() / (double) target * 100,
                    ViewModelScope.formatSize(allocator.getTotalBytesAllocated()), ViewModelScope.formatSize(target));
        }
        args[3] = data == null ? "" : data;

        // A negative bitrate means no measured estimate was used, so the configured maximum
        // initial bitrate is shown with an (Initial) tag.
        if (currentDecision.bitrate < 0) {
            data = ViewModelScope.formatBitrate(configuration.maxInitialBitrate) + " (Initial)";
        } else {
            data = ViewModelScope.formatBitrate(currentDecision.bitrate);
            // The first value divides the decision bitrate back by bandwidthFraction. Example:
            // 1,500,000 with a fraction of 0.75 shows 2,000,000, followed by 1,500,000 as
            // Effective and 0.75 as the fraction.
            data = ViewModelScope.formatString(l, "%s (Effective: %s Fraction: %.2f)",
                    ViewModelScope.formatBitrate((long) (currentDecision.bitrate / (double) configuration.bandwidthFraction)),
                    data, configuration.bandwidthFraction);
            data = data == null ? "UNKNOWN" : data;
        }
        args[4] = data;
        args[5] = ViewModelScope.formatTime(configuration.minDurationForQualityIncreaseUs, TimeUnit.MICROSECONDS);
        args[6] = ViewModelScope.formatTime(configuration.maxDurationForQualityDecreaseUs, TimeUnit.MICROSECONDS);
        args[7] = currentDecision.index;
        args[8] = length;
        // getSelectedFormat follows getSelectedIndex, which is the current decision's index.
        args[9] = describeFormat(getSelectedFormat());
        Logger.info("VideoTrackSelection", ViewModelScope.formatString(l, "Track selection [T: %s (%s)] [BT: %s] [BM: %s] [BE: %s] [SB: %s/%s] [I: %d/%d] [F: %s]", args));
    }

    /**
     * Formats match only when width, height, bitrate, codecs and frame rate are all equal; codecs
     * are compared null-safely. Other fields are ignored. Both arguments are dereferenced, so
     * neither may be null.
     */
    public static boolean isSameFormat(com.google.android.exoplayer2.Format sel, com.google.android.exoplayer2.Format format) {
        return sel.width == format.width && sel.height == format.height && sel.bitrate == format.bitrate
                && Util.areEqual(sel.codecs, format.codecs) && sel.frameRate == format.frameRate;
    }

    /**
     * Returns whether the format at the specified index has been blacklisted. Indices outside the
     * selection count as blacklisted.
     *
     * @param index The index of the format in the group.
     */
    public boolean isBlacklisted(int index) {
        if (index < 0 || index >= blacklisted.length) {
            return true;
        }
        return blacklisted[index];
    }

    /**
     * ExoPlayer calls disable and enable around use of the selection. They let the strategy detach
     * or attach its meter; the base strategy does nothing.
     */
    @Override
    public void disable() {
        strategy.unbindListener();
    }

    @Override
    public void enable() {
        strategy.bindListener();
    }

    @Override
    public int getSelectionReason() {
        return currentDecision.type;
    }

    @Override
    public int getSelectedIndex() {
        return currentDecision.index;
    }

    @Override
    public Object getSelectionData() {
        // No per-selection data is attached to loaded chunks.
        return null;
    }

    @Override
    public void onDiscontinuity() {
        // Do nothing.
    }

    /**
     * An inner, non-static class, so subclasses reach the enclosing selection's context, strategy,
     * flags and currentDecision directly as well as through owner.
     */
    public abstract class SelectionStrategy {
        public AbrTrackSelection owner;

        public SelectionStrategy(AbrTrackSelection owner) {
            this.owner = owner;
        }

        /**
         * Called during a download with the bytes measured so far, the elapsed duration and the
         * expected total. Returning true requests an abort.
         */
        public abstract boolean shouldAbortDownload(long measuredBytes, long duration, long expectedBytes);

        public void unbindListener() {
        }

        public void bindListener() {
        }

        /**
         * Strategies without a meter of their own return null.
         */
        public BandwidthMeter getBandwidthMeter() {
            return null;
        }

        /**
         * Every caller passes the playback position in microseconds as the first argument,
         * together with the buffered duration in microseconds and the clock in milliseconds.
         */
        public abstract SelectionDecision evaluate(long playbackTimeMs, long bufferedDurationUs, long elapsedRealTimeMs, MediaChunkIterator[] iterators);
    }

    public class TrickplayStrategy extends SelectionStrategy {
        public final TrickplayConfiguration trickplayConfig;
        /**
         * The last fixed trick-play decision, which evaluate reuses while there is no delegate.
         */
        public SelectionDecision cachedSelection;
        /**
         * The internal strategy, kept only for a bitrate limit strictly between 0 and
         * Integer.MAX_VALUE with no fixed track. Without it, abort checks return false and no
         * meter is bound or returned.
         */
        public SelectionStrategy delegate;

        public TrickplayStrategy(AbrTrackSelection owner, TrickplayConfiguration config, SelectionStrategy internal) {
            super(owner);
            this.trickplayConfig = config;

            // Only a bitrate limit without a fixed track keeps the internal strategy adapting
            if (config.maxTrackBitrate == 0 || config.maxTrackBitrate == Integer.MAX_VALUE
                    || config.trickplayTrack != null) {
                this.delegate = null;
            } else {
                this.delegate = internal;
            }
        }

        @Override
        public boolean shouldAbortDownload(long measuredBytes, long duration, long expectedBytes) {
            if (delegate != null) {
                return delegate.shouldAbortDownload(measuredBytes, duration, expectedBytes);
            }

            return false;
        }

        @Override
        public void unbindListener() {
            if (delegate != null) {
                delegate.unbindListener();
            }
        }

        @Override
        public void bindListener() {
            if (delegate != null) {
                delegate.bindListener();
            }
        }

        /**
         * @return The bandwidth meter of the delegate or null if there is no delegate
         */
        @Override
        public BandwidthMeter getBandwidthMeter() {
            return delegate == null ? null : delegate.getBandwidthMeter();
        }

        /**
         * Picks the configured trick-play format when one is set and found, otherwise a track by
         * maxTrackBitrate. It caches and returns a type 4 decision with bitrate -1.
         */
        public SelectionDecision selectTrickplay() {
            int trackCount = AbrTrackSelection.this.length();
            // Try to find the track first
            int track = -1;
            if (trickplayConfig.trickplayTrack != null) {
                com.google.android.exoplayer2.Format requestedFormat = trickplayConfig.trickplayTrack.getFormat();
                for (int i = 0; i < trackCount; i++) {
                    if (AbrTrackSelection.isSameFormat(requestedFormat, AbrTrackSelection.this.getFormat(i))) {
                        track = i;
                        break;
                    }
                }
            }

            // Reached when no trick-play track is configured or none of the selected formats
            // matches it.
            if (track == -1) {
                if (trickplayConfig.maxTrackBitrate == 0) {
                    // Just get the smallest track
                    track = trackCount - 1;
                } else if (trickplayConfig.maxTrackBitrate == Integer.MAX_VALUE) {
                    // Get the best quality we have
                    track = 0;
                } else {
                    // Tracks run from highest to lowest bitrate, so the first one at or below the
                    // limit is the best that fits. If none fits, the lowest track stays. Example:
                    // bitrates 4,000,000, 2,000,000 and 800,000 with a 2,500,000 limit pick index
                    // 1.
                    track = trackCount - 1;
                    for (int i = 0; i < trackCount; i++) {
                        if (AbrTrackSelection.this.getFormat(i).bitrate <= trickplayConfig.maxTrackBitrate) {
                            track = i;
                            break;
                        }
                    }
                }
            }

            cachedSelection = new SelectionDecision(track, 4, "Trickplay selection", -1);
            return cachedSelection;
        }

        @Override
        public SelectionDecision evaluate(long mediaTimeMs, long length, long creationElapsedRealtimeMs, MediaChunkIterator[] iterators) {
            // The constructor path already ran selectTrickplay, so cachedSelection is normally set
            // and simply reused.
            if (delegate == null) {
                // We use a fixed track selection in this case, because we don't want to trigger a download
                if (cachedSelection == null) {
                    cachedSelection = selectTrickplay();
                }

                return cachedSelection;
            }

            // With a delegate, the bitrate limit shapes only the first decision made in the
            // constructor. Later decisions come unchanged from the internal strategy.
            return delegate.evaluate(mediaTimeMs, length, creationElapsedRealtimeMs, iterators);
        }
    }

    /**
     * Drives a native ABR library through JNI. A native State mirrors the formats from lowest to
     * highest bitrate and is refreshed with player and buffer data before each native call.
     * evaluate asks the library for a native index, and shouldAbortDownload asks whether to
     * abandon a download. Both mutate the shared state under synchronized(this), and an abort
     * target is handed to the next evaluate through abortTargetIdx.
     */
    public class CAbrStrategy extends SelectionStrategy {
        /**
         * Its native pointers are passed to the library, and its lastTransferDuration feeds the
         * state's last segment download time.
         */
        public final AbrBandwidthMeter abrMeter;
        /**
         * Set to null when native creation fails. evaluate then returns index 0, and abort checks
         * fall back to the current index.
         */
        public CommonAbr commonAbr;
        public State state;
        /**
         * Learned from chunk iterators in evaluate and 0 until then. Both evaluate and
         * shouldAbortDownload copy it into the native state.
         */
        public long chunkLengthMs = 0;
        /**
         * A native index stored when an abort is accepted, and consumed and reset by the next
         * evaluate. -1 means nothing is pending.
         */
        public long abortTargetIdx = -1L;

        public CAbrStrategy(AbrTrackSelection owner, BandwidthMeter bandwidthMeter) {
            super(owner);
            this.state = new State();
            // The native state holds the formats from the lowest to the highest quality
            for (int i = owner.length(); --i >= 0; ) {
                // Walking i from length - 1 down to 0 adds the lowest bitrate first. Native index
                // n therefore corresponds to format index length - 1 - n.
                com.google.android.exoplayer2.Format format = owner.getFormat(i);

                // Only bitrate, height and width reach the native format.
                Format nFormat = new Format();
                abrJNI.Format_bitrate_set(nFormat.nativePtr, nFormat, format.bitrate);
                abrJNI.Format_height_set(nFormat.nativePtr, nFormat, format.height);
                abrJNI.Format_width_set(nFormat.nativePtr, nFormat, format.width);
                abrJNI.State_addFormat(this.state.nativePtr, this.state, nFormat.nativePtr, nFormat);
            }

            // An AbrBandwidthMeter passed in is reused with its own settings, and no abort
            // listener or configuration is set up here.
            if (bandwidthMeter instanceof AbrBandwidthMeter) {
                abrMeter = (AbrBandwidthMeter) bandwidthMeter;
            } else {
                long maxInitialBitrate = context.getAbrConfig().maxInitialBitrate;
                float bandwidthFraction = context.getAbrConfig().bandwidthFraction;
                int windowWeight = context.getAbrConfig().percentileWeight;
                float percentile = context.getAbrConfig().percentile;
                int bytesThreshold = context.getAbrConfig().bytesThreshold;
                int timeThresholdMs = context.getAbrConfig().timeThresholdMs;
                long minSampledBytes = context.getAbrConfig().minSampledBytes;

                // A fixed value, passed to the native meter under the key alpha.
                float bytePercentile = 0.4f;
                // Aborts the current download if the strategy asks for it
                AbrBandwidthMeter.BandwidthSampleListener listener = new AbrBandwidthMeter.BandwidthSampleListener() {
                    @Override
                    public void onBandwidthSample(long measuredBytes, long duration, long expectedBytes) {
                        AbrConfiguration configuration = context.getAbrConfig();
                        // Samples taken while a manual type 2 decision is active never trigger an
                        // abort.
                        if (currentDecision.type == 2
                                && configuration != null && configuration.manualSelection != null) {
                            return;
                        }

                        // Goes through the outer strategy field. Under trick-play, the
                        // TrickplayStrategy answers and forwards to this strategy only when it
                        // holds it as delegate.
                        if (strategy.shouldAbortDownload(measuredBytes, duration, expectedBytes)) {
                            Renderer session = context.session;
                            if (session != null) {
                                SampleStream source = session.getStream();
                                if (source != null) {
                                    // Only raises the flag, and only while the renderer has a
                                    // stream. The load is cancelled when ExoPlayer next calls
                                    // shouldCancelChunkLoad.
                                    cancelChunkLoad = true;
                                }
                            }
                        }
                    }
                };
                // Settings reach the native meter as name/value string pairs built with
                // String.valueOf.
                Configuration config = new Configuration();
                String string;

                string = String.valueOf(windowWeight);
                abrJNI.Configuration_put(config.nativePtr, config, "percentileWeight", string);

                string = String.valueOf(percentile);
                abrJNI.Configuration_put(config.nativePtr, config, "percentile", string);

                string = String.valueOf(bytePercentile);
                abrJNI.Configuration_put(config.nativePtr, config, "alpha", string);

                string = String.valueOf(minSampledBytes);
                abrJNI.Configuration_put(config.nativePtr, config, "minSampledBytes", string);

                string = String.valueOf(maxInitialBitrate);
                abrJNI.Configuration_put(config.nativePtr, config, "defaultBitrateEstimate", string);

                string = String.valueOf(bandwidthFraction);
                abrJNI.Configuration_put(config.nativePtr, config, "estimateFraction", string);

                this.abrMeter = new AbrBandwidthMeter(config, bytesThreshold, timeThresholdMs, listener, context.player);
            }

            // The algorithm's configuration mixes fixed values with ABR settings. Durations are
            // converted from microseconds to milliseconds before being stored.
            this.commonAbr = new CommonAbr();
            {
                Configuration config = new Configuration();
                String string;
                string = String.valueOf(TimeUtils.usToMs(context.getAbrConfig().minDurationForQualityIncreaseUs));
                abrJNI.Configuration_put(config.nativePtr, config, "minDurationQualityIncreaseMs", string);

                string = String.valueOf(TimeUtils.usToMs(context.getAbrConfig().maxDurationForQualityDecreaseUs));
                abrJNI.Configuration_put(config.nativePtr, config, "maxDurationQualityDecreaseMs", string);

                string = String.valueOf(0.2f);
                abrJNI.Configuration_put(config.nativePtr, config, "abortedDownloadPenalty", string);

                string = String.valueOf(0.05f);
                abrJNI.Configuration_put(config.nativePtr, config, "abortedDownloadRecovery", string);

                string = String.valueOf(context.getAbrConfig().degradationPenalty);
                abrJNI.Configuration_put(config.nativePtr, config, "bufferDegradationPenalty", string);

                string = String.valueOf(context.getAbrConfig().degradationRecovery);
                abrJNI.Configuration_put(config.nativePtr, config, "bufferDegradationRecovery", string);

                string = String.valueOf(context.getAbrConfig().minDegradationSamples);
                abrJNI.Configuration_put(config.nativePtr, config, "bufferDegradationSampleSize", string);

                string = String.valueOf(-0.05);
                abrJNI.Configuration_put(config.nativePtr, config, "bufferDegregationSlope", string);

                string = String.valueOf(1.0);
                abrJNI.Configuration_put(config.nativePtr, config, "bandwidthFractionWhenBelowMinDuration", string);

                string = String.valueOf(false);
                abrJNI.Configuration_put(config.nativePtr, config, "permitMultipleAborts", string);

                // Creates the native algorithm registered as NBA with this configuration. On
                // failure, commonAbr becomes null and the fallbacks described at its field apply.
                boolean success = abrJNI.CommonAbr_create(commonAbr.nativePtr, commonAbr, "NBA", config.nativePtr, config);
                if (!success) {
                    Logger.error("VideoTrackSelection", "Can't create common NBA algorithm, the ABR will not work");
                    commonAbr = null;
                }
            }
        }

        @Override
        public boolean shouldAbortDownload(long measuredBytes, long duration, long expectedBytes) {
            PlayerController player = context.player;
            long localBufferMs = 0;
            if (player != null) {
                SimpleExoPlayer exoPlayer = player.exoPlayerRef.get();
                // ExoPlayer reports the buffered position in milliseconds, so multiplying by 1000
                // puts it on the microsecond scale of getPosition. usToMs is applied to it further
                // down.
                localBufferMs = exoPlayer == null ? 0 : exoPlayer.getBufferedPosition() * 1000L - player.getPosition();

                if (localBufferMs < 0) {
                    // We have no buffer we don't risk a drop
                    return false;
                }
            }

            // We update the parameters for the algorithm since they store also the player
            // position
            long abortTarget;
            boolean isSeeking;
            // Synchronized on the strategy, so an abort check and an evaluation never update the
            // native state at the same time.
            synchronized (this) {
                long seekableRangeEndMs = 0;
                if (player != null) {
                    isSeeking = player.seeking;
                    seekableRangeEndMs = player.getWindowDurationUs() / 1000;
                } else {
                    isSeeking = false;
                }

                // Refreshes the state with the same inputs evaluate writes, but takes the time
                // from the clock and the buffer from the player. Without a player, the playhead
                // and current buffer keep their previous values.
                abrJNI.State_isSeeking_set(state.nativePtr,state, isSeeking);
                abrJNI.State_playbackSpeed_set(state.nativePtr,state, context.getPlaybackSpeed());
                abrJNI.State_maxBufferSizeMs_set(state.nativePtr, state, player != null ? player.bufferConfiguration.highMediaTimeMs : context.bufferConfig.highMediaTimeMs);
                abrJNI.State_seekRangeEndMs_set(state.nativePtr, state, seekableRangeEndMs);
                abrJNI.State_safeBufferSizeMs_set(state.nativePtr, state, TimeUtils.usToMs(context.getAbrConfig().safeBufferSizeUs));
                abrJNI.State_chunkLengthMs_set(state.nativePtr, state, chunkLengthMs);
                abrJNI.State_downloadTimeFactor_set(state.nativePtr, state, context.getAbrConfig().downloadTimeFactor);
                long nowMs = SystemClock.elapsedRealtime();
                abrJNI.State_nowMs_set(state.nativePtr, state, nowMs);
                // Copies the previous buffer size into lastBufferSizeMs before the current value
                // is overwritten, so the native side sees both. Reversing the two steps would make
                // them equal.
                abrJNI.State_lastBufferSizeMs_set(state.nativePtr, state, state.getCurrentBufferSizeMs());
                if (player != null) {
                    abrJNI.State_playheadMs_set(state.nativePtr, state, TimeUtils.usToMs(player.getPosition()));
                    abrJNI.State_currentBufferSizeMs_set(state.nativePtr, state, TimeUtils.usToMs(localBufferMs));
                }
                abrJNI.State_lastSegmentDownloadMs_set(state.nativePtr, state, abrMeter.lastTransferDuration);

                // Without the native algorithm the target equals the current index, so no abort is
                // requested.
                long currentBitrateIdx = state.getCurrentBitrateIdx();
                if (commonAbr != null) {
                    abortTarget = abrJNI.CommonAbr_abortDownload(commonAbr.nativePtr, commonAbr, state == null ? 0 : state.nativePtr, state, abrMeter == null ? 0 : abrMeter.nativePtr, abrMeter, measuredBytes, duration, expectedBytes);
                } else {
                    abortTarget = currentBitrateIdx;
                }
                String reason = this.state.getTriggerReason();
                // An abort counts only when the target differs from the current index and the
                // state gives a trigger reason. The target is stored for evaluate to switch to.
                if (abortTarget != currentBitrateIdx && reason != null) {
                    Logger.warn("VideoTrackSelection",
                            "Abort download with trigger " + reason + " buffer " + this.state.getCurrentBufferSizeMs() + " local " + localBufferMs + " Estimate: " + ViewModelScope.formatBitrate(abrMeter.getEstimateBps()));
                    this.abortTargetIdx = abortTarget;
                    return true;
                } else if (abortTarget != currentBitrateIdx && reason == null) {
                    Logger.warn("VideoTrackSelection", "Ignoring abort request without a trigger reason. The abort wanted to switch from " + currentBitrateIdx + " to " + abortTarget);
                }
                // Every refused check clears the field, dropping any earlier target that evaluate
                // has not yet consumed.
                this.abortTargetIdx = -1;
                return false;
            }
        }

        @Override
        public void unbindListener() {
            PlayerController player = context.player;
            if (player != null) {
                // Removes any meter from the player's forwarding meter; bindListener installs
                // abrMeter again.
                player.bandwidthMeter.setBandwidthMeter(null);
            }
        }

        @Override
        public void bindListener() {
            PlayerController player = context.player;
            if (player != null) {
                player.bandwidthMeter.setBandwidthMeter(abrMeter);
            }
        }

        @Override
        public SelectionDecision evaluate(long playbackPositionUs, long bufferedDurationUs, long elapsedRealTimeMs, MediaChunkIterator[] iterators) {
            // Without the native library the highest-bitrate format is returned as an unknown-type
            // decision.
            if (this.commonAbr == null) {
                return new SelectionDecision(0, 0, "No C-ABR library loaded", -1);
            }

            // When the estimate info reports isDefault, or keepInitialSelection is set, the
            // configured initialTrackSelection decides. Other negative values fall through to the
            // native evaluation.
            BitrateInfo brInfo = new BitrateInfo(abrJNI.DefaultBandwidthMeter_getEstimateBitrateInfo(abrMeter.defaultPtr, abrMeter), true);
            if (brInfo.isDefault() || context.getAbrConfig().keepInitialSelection) {
                synchronized (this) {
                    int initialTrack = context.getAbrConfig().initialTrackSelection;
                    // -1000 and -2000 select the lowest and highest quality, as the reasons say.
                    // Native and format indices run in opposite directions, so the lowest is
                    // native 0 but format length - 1.
                    if (initialTrack == -1000) {
                        // Lowest quality is index 0 in the native state
                        abrJNI.State_currentBitrateIdx_set(state.nativePtr, state, 0);
                        return new SelectionDecision(owner.length() - 1, 1, "Manual initial Lowest Quality", -1);
                    } else if (initialTrack == -2000) {
                        abrJNI.State_currentBitrateIdx_set(state.nativePtr, state, owner.length() - 1);
                        return new SelectionDecision(0, 1, "Manual initial Highest Quality", -1);
                    } else if (initialTrack >= 0) {
                        // Example: with 5 tracks, initialTrack 1 sets native index 3.
                        if (initialTrack < owner.length()) {
                            abrJNI.State_currentBitrateIdx_set(state.nativePtr, state, owner.length() - 1 - initialTrack);
                        } else {
                            Logger.warn("VideoTrackSelection", "Can not translate initial track selection " + initialTrack + " to valid format. Using index 0 for internal selection");
                            abrJNI.State_currentBitrateIdx_set(state.nativePtr, state, 0);
                        }
                        // Values beyond the last format are clamped to length - 1 for the returned
                        // decision.
                        return new SelectionDecision(Math.min(initialTrack, owner.length() - 1), 1, "Manual initial Index " + initialTrack, -1);
                    }
                }
            }

            long initialTrackBitrate = abrJNI.BitrateInfo_bitrate_get(brInfo.nativePtr, brInfo);

            // A pending abort from shouldAbortDownload takes priority. The state jumps to that
            // index, and the decision uses the custom type 10100 with the native trigger reason.
            if (abortTargetIdx >= 0) {
                // We always snap to where we want to switch
                synchronized (this) {
                    long abortTarget = abortTargetIdx;
                    if (abortTarget != state.getCurrentBitrateIdx()) {
                        // The switch count grows only when the index actually changes.
                        abrJNI.State_qualitySwitchCount_set(state.nativePtr, state, abrJNI.State_qualitySwitchCount_get(state.nativePtr, state) + 1);
                    }
                    abrJNI.State_previousBitrateIdx_set(state.nativePtr, state, state.getCurrentBitrateIdx());
                    abrJNI.State_currentBitrateIdx_set(state.nativePtr, state, (int) abortTarget);
                    abortTargetIdx = -1;
                    return new SelectionDecision(
                            toFormatIndex(abortTarget),
                            10100,
                            "C-ABR " + state.getTriggerReason(),
                            initialTrackBitrate);
                }
            }

            // Take the chunk length from the first iterator that provides one
            if (iterators != null) {
                for (MediaChunkIterator iterator : iterators) {
                    // next() moves each iterator to its first chunk. The first iterator with valid
                    // start and end times sets chunkLengthMs; for example, 2,000,000 to 6,000,000
                    // µs gives 4000 ms.
                    if (iterator != null && iterator.next()) {
                        long start = iterator.getChunkStartTimeUs();
                        long end = iterator.getChunkEndTimeUs();
                        if (start >= 0 && end >= 0) {
                            chunkLengthMs = (end - start) / 1000;
                            break;
                        }
                    }
                }
            }

            synchronized (this) {
                long seekableRangeEndMs = 0;
                // While the player is buffering, the native state receives a buffer of 0 instead
                // of the passed duration.
                boolean bufferIsStaleFix = false;
                boolean isSeeking = false;
                boolean isPlaying = true;
                PlayerController player = context.player;
                if (player != null) {
                    isSeeking = player.seeking;
                    seekableRangeEndMs = player.getWindowDurationUs() / 1000;
                    PlayerController.PlaybackState playbackState = player.state;
                    bufferIsStaleFix = playbackState == PlayerController.PlaybackState.Buffering;
                    // Pausing counts as playing. Without a player, isPlaying stays true.
                    isPlaying = playbackState == PlayerController.PlaybackState.Pausing || playbackState == PlayerController.PlaybackState.Playing;
                }

                abrJNI.State_isSeeking_set(state.nativePtr, state, isSeeking);
                abrJNI.State_playbackSpeed_set(state.nativePtr, state, context.getPlaybackSpeed());
                abrJNI.State_maxBufferSizeMs_set(state.nativePtr, state, player != null ? player.bufferConfiguration.highMediaTimeMs : context.bufferConfig.highMediaTimeMs);
                abrJNI.State_seekRangeEndMs_set(state.nativePtr, state, seekableRangeEndMs);
                abrJNI.State_safeBufferSizeMs_set(state.nativePtr, state, TimeUtils.usToMs(context.getAbrConfig().safeBufferSizeUs));
                abrJNI.State_chunkLengthMs_set(state.nativePtr, state, chunkLengthMs);
                abrJNI.State_downloadTimeFactor_set(state.nativePtr, state, context.getAbrConfig().downloadTimeFactor);
                abrJNI.State_nowMs_set(state.nativePtr, state, elapsedRealTimeMs);
                // For position
                abrJNI.State_playheadMs_set(state.nativePtr, state, TimeUtils.usToMs(playbackPositionUs));
                abrJNI.State_lastBufferSizeMs_set(state.nativePtr, state, state.getCurrentBufferSizeMs());
                abrJNI.State_isPlaying_set(state.nativePtr, state, isPlaying);
                if (bufferIsStaleFix) {
                    abrJNI.State_currentBufferSizeMs_set(state.nativePtr, state, 0);
                } else {
                    // For buffer
                    abrJNI.State_currentBufferSizeMs_set(state.nativePtr, state, TimeUtils.usToMs(bufferedDurationUs));
                }
                abrJNI.State_lastSegmentDownloadMs_set(state.nativePtr, state, abrMeter.lastTransferDuration);

                long selectedIdx = abrJNI.CommonAbr_evaluate(commonAbr.nativePtr, commonAbr, state == null ? 0 : state.nativePtr, state, abrMeter == null ? 0 : abrMeter.nativePtr, abrMeter);
                // Evaluations from the constructor and evaluateQueueSize pass no iterators and
                // reset the native evaluation counter.
                if (iterators == null) {
                    abrJNI.State_evaluationCounter_set(state.nativePtr, state, 0);
                }
                // The aborted download count is reset on every full evaluation.
                abrJNI.State_abortedDownloadCount_set(state.nativePtr, state, 0);
                if (selectedIdx != state.getCurrentBitrateIdx()) {
                    abrJNI.State_qualitySwitchCount_set(state.nativePtr, state, abrJNI.State_qualitySwitchCount_get(state.nativePtr, state) + 1);
                }
                abrJNI.State_previousBitrateIdx_set(state.nativePtr, state, state.getCurrentBitrateIdx());
                abrJNI.State_currentBitrateIdx_set(state.nativePtr, state, (int) selectedIdx);
                // While the estimate is default, the decision has type 1 and bitrate -1, so the
                // maximum initial bitrate is reported. Otherwise it has type 3 and the native
                // estimate.
                return new SelectionDecision(
                        toFormatIndex(selectedIdx),
                        brInfo.isDefault() ? 1 : 3,
                        "C-ABR " + state.getTriggerReason(),
                        brInfo.isDefault() ? -1 : initialTrackBitrate);
            }
        }

        /**
         * Translates an index of the native state (lowest quality first) into a format index
         * (highest quality first).
         */
        public final int toFormatIndex(long idx) {
            // A negative native index maps to the last format index, and one at or beyond length
            // maps to 0.
            if (idx < 0) {
                Logger.warn("VideoTrackSelection", "Can not translate index " + idx + " to format. Using highest quality index " + (owner.length() - 1));
                return owner.length() - 1;
            } else if (idx >= owner.length()) {
                Logger.warn("VideoTrackSelection", "Can not translate index " + idx + " to format. Using lowest quality index 0");
                return 0;
            } else {
                // Example: with owner.length() of 5, native index 1 maps to format index 3 and native
                // index 4 maps to format index 0.
                return owner.length() - 1 - (int) idx;
            }
        }

        @Override
        public BandwidthMeter getBandwidthMeter() {
            return abrMeter;
        }
    }

    /**
     * Picks the highest-bitrate track whose bitrate, scaled by playback speed, fits within a
     * fraction of the measured bandwidth. It applies buffer-based hysteresis against the current
     * decision.
     */
    public class BandwidthStrategy extends SelectionStrategy {
        public final BandwidthMeter bandwidthMeter;

        public BandwidthStrategy(AbrTrackSelection owner, BandwidthMeter bandwidthMeter) {
            super(owner);

            // Lookup bitrate estimator first
            BandwidthMeter loaderMeter = context.player == null ? null : context.player.bandwidthMeter.bandwidthMeter;
            // Prefers the meter already installed in the player's forwarding meter, then a
            // DefaultBandwidthMeter passed in, and otherwise builds a new meter.
            if (loaderMeter != null) {
                this.bandwidthMeter = loaderMeter;
            } else if (bandwidthMeter instanceof DefaultBandwidthMeter) {
                this.bandwidthMeter = bandwidthMeter;
            } else {
                // Otherwise build a meter from the configuration
                DefaultBandwidthMeter.Builder channel = new DefaultBandwidthMeter.Builder(PlayerSDK.getContext());
                channel.setSlidingWindowMaxWeight(context.getAbrConfig().percentileWeight);

                long initialBitrate = context.getAbrConfig().maxInitialBitrate;
                // The meter starts at maxInitialBitrate, and evaluate compares the estimate with
                // that value to detect the initial state.
                channel.setInitialBitrateEstimate(initialBitrate);
                this.bandwidthMeter = channel.build();
            }
        }

        @Override
        public void unbindListener() {
            // A meter that is an AnalyticsForwarder is never installed into or removed from the
            // player's forwarding meter.
            if (!(bandwidthMeter instanceof AnalyticsForwarder)) {
                PlayerController player = context.player;
                if (player != null) {
                    player.bandwidthMeter.setBandwidthMeter(null);
                }
            }
        }

        @Override
        public void bindListener() {
            if (!(bandwidthMeter instanceof AnalyticsForwarder)) {
                PlayerController player = context.player;
                if (player != null) {
                    player.bandwidthMeter.setBandwidthMeter(bandwidthMeter);
                }
            }
        }

        @Override
        public boolean shouldAbortDownload(long measuredBytes, long duration, long expectedBytes) {
            return false;
        }

        @Override
        public SelectionDecision evaluate(long playbackPositionUs, long bufferedDurationUs, long elapsedRealTimeMs, MediaChunkIterator[] iterators) {
            int initialTrackIndex = owner.currentDecision.index;
            float bandwidthFraction = context.getAbrConfig().bandwidthFraction;
            int selectedIndex = 0;
            long effectiveBitrate;
            long bitrateEstimate = bandwidthMeter.getBitrateEstimate();
            AbrConfiguration configuration = context.getAbrConfig();
            // The meter still reports the configured initial estimate
            boolean initialSelection = bitrateEstimate == configuration.maxInitialBitrate;
            // Example: with maxInitialBitrate 800,000, the first estimate is used whole. A later
            // estimate of 5,000,000 with a fraction of 0.75 gives 3,750,000. A measured estimate
            // exactly equal to maxInitialBitrate also counts as initial.
            if (initialSelection) {
                effectiveBitrate = bitrateEstimate;
            } else {
                effectiveBitrate = (long) (bitrateEstimate * bandwidthFraction);
            }

            // If we are in initial selection and we should keep it
            if (initialSelection || configuration.keepInitialSelection) {
                // -1000 and -2000 pick the lowest and highest track. A non-negative value is
                // returned as the index directly, and other negative values fall through to
                // bandwidth selection.
                if (configuration.initialTrackSelection == -1000) {
                    return new SelectionDecision(owner.length() - 1, 1, "Manual initial Lowest Quality", -1);
                } else if (configuration.initialTrackSelection == -2000) {
                    return new SelectionDecision(0, 1, "Manual initial Highest Quality", -1);
                } else if (configuration.initialTrackSelection >= 0) {
                    return new SelectionDecision(configuration.initialTrackSelection, 1, "Manual initial Index " + configuration.initialTrackSelection, -1);
                }
            }

            float playbackSpeed = context.getPlaybackSpeed();
            // Best track within the effective bitrate, otherwise the lowest one
            for (int i = 0; i < owner.length(); i++) {
                selectedIndex = i;
                // The first index whose bitrate, scaled by playback speed, fits the effective
                // bitrate wins. If none fits, the loop ends on owner.length() - 1. Example: at speed 2 a
                // 2,000,000 format counts as 4,000,000.
                if (Math.round(owner.getFormat(i).bitrate * playbackSpeed) <= effectiveBitrate) {
                    break;
                }
            }

            // Hysteresis against the current index. An upswitch waits until the buffer reaches
            // minDurationForQualityIncreaseUs, and a downswitch is refused once the buffer reaches
            // maxDurationForQualityDecreaseUs.
            if (initialTrackIndex >= 0) {
                com.google.android.exoplayer2.Format trackFormat = AbrTrackSelection.this.getFormat(selectedIndex);
                com.google.android.exoplayer2.Format actual = AbrTrackSelection.this.getFormat(initialTrackIndex);

                if (trackFormat.bitrate > actual.bitrate && bufferedDurationUs < configuration.minDurationForQualityIncreaseUs) {
                    return new SelectionDecision(initialTrackIndex, 3, "Unchanged because Buffer < Min-Duration-For-Quality-Increase", effectiveBitrate);
                }

                if (trackFormat.bitrate < actual.bitrate && bufferedDurationUs >= configuration.maxDurationForQualityDecreaseUs) {
                    return new SelectionDecision(initialTrackIndex, 3, "Unchanged because Buffer >= Max-Duration-For-Quality-Decrease", effectiveBitrate);
                }
            }

            // An initial choice gets type 1 and bitrate -1; later choices get type 3 with the
            // effective bitrate.
            return new SelectionDecision(selectedIndex,
                    initialSelection ? 1 : 3,
                    "Bandwidth Based", initialSelection ? -1 : effectiveBitrate);
        }

        @Override
        public BandwidthMeter getBandwidthMeter() {
            return bandwidthMeter;
        }
    }

    /**
     * A test pattern that alternates between the lowest and highest track on each evaluation and
     * never aborts downloads.
     */
    public class FlipStrategy extends SelectionStrategy {
        /**
         * -1 before the first evaluation.
         */
        public int flipIndex = -1;

        public FlipStrategy(AbrTrackSelection owner) {
            super(owner);
        }

        @Override
        public boolean shouldAbortDownload(long measuredBytes, long duration, long expectedBytes) {
            return false;
        }

        @Override
        public SelectionDecision evaluate(long playbackPositionUs, long bufferedDurationUs, long elapsedRealTimeMs, MediaChunkIterator[] iterators) {
            // The first call, and every call after index 0, gives owner.length() - 1; otherwise the
            // result is 0. The values alternate owner.length() - 1, 0, owner.length() - 1 and so on.
            flipIndex = flipIndex == -1 || flipIndex == 0 ? owner.length() - 1 : 0;
            // Bitrate 0, not a negative value, so updateSelectedTrack reports 0 rather than
            // maxInitialBitrate.
            return new SelectionDecision(flipIndex, 3, "Flip", 0);
        }
    }

    /**
     * A test pattern that steps through every track from the lowest bitrate to the highest and
     * then wraps.
     */
    public class IteratingStrategy extends SelectionStrategy {
        /**
         * -1 before the first evaluation, so the first decrement wraps to the last index.
         */
        public int iterIndex = -1;

        public IteratingStrategy(AbrTrackSelection owner) {
            super(owner);
        }

        @Override
        public boolean shouldAbortDownload(long measuredBytes, long duration, long expectedBytes) {
            return false;
        }

        @Override
        public SelectionDecision evaluate(long playbackPositionUs, long bufferedDurationUs, long elapsedRealTimeMs, MediaChunkIterator[] iterators) {
            // This counts down from length() - 1 and wraps; with 3 entries the sequence is 2, 1,
            // 0, 2.
            iterIndex--;
            iterIndex = iterIndex < 0 ? owner.length() - 1 : iterIndex;
            // Bitrate 0 is reported as is, because only negative values are replaced by
            // maxInitialBitrate.
            return new SelectionDecision(
                    iterIndex,
                    3,
                    "Iterating",
                    0);
        }
    }

    /**
     * An immutable decision. index points into this selection's formats, highest bitrate first.
     * type is the value reported as the ExoPlayer selection reason, and reason is free text for
     * logs.
     */
    public static class SelectionDecision {
        public final int index;
        public final String reason;
        /**
         * A negative value marks an initial choice without an estimate. Reporting and logging then
         * substitute the configured maxInitialBitrate.
         */
        public final long bitrate;
        public final int type;

        public SelectionDecision(int index, int type, String reason, long bitrate) {
            this.index = index;
            this.type = type;
            this.reason = reason;
            this.bitrate = bitrate;
        }
    }

    /**
     * Set when the strategy asks to abort the download in progress; ExoPlayer asks
     * shouldCancelChunkLoad before it goes on loading, which cancels that load once.
     */
    public volatile boolean cancelChunkLoad;

    /**
     * Returns the flag raised by the abort listener and clears it. A request cancels at most one
     * load, however often it was raised before this call.
     */
    @Override
    public boolean shouldCancelChunkLoad(long playbackPositionUs, Chunk loadingChunk, List<? extends MediaChunk> queue) {
        boolean cancel = cancelChunkLoad;
        cancelChunkLoad = false;
        return cancel;
    }

}
