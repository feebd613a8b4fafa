package com.branovex.android.player;

import app.player.core.DisplayInfo;
import app.player.error.PlayerException;

/**
 * Callbacks for prepare, buffering, pause and resume, volume, seek, position, video size, track,
 * warning and error events.
 */
public interface PlayerListener {

    void onPrepared(PlayerController.PlaybackState state);

    void onBuffering(long offsetMs);

    void onBufferProgress(long durationMs, long offsetMs);

    void onPlaybackEnded();

    void onPaused();

    void onResumed();

    void onVolumeChanged(float volume);

    void onSeekStarted(long offsetMs);

    void onPositionChanged(long positionMs);

    void onVideoSizeChanged(int width, int height, float pixelAspect);

    void onWarning(PlayerException warning);

    void onError(PlayerException exception);

    void onTracksChanged(DisplayInfo displayInfo, boolean initial);

    /**
     * The current window's duration, in microseconds, once the timeline knows it.
     */
    default void onDurationChanged(long durationUs) {
    }

    /**
     * The range that can be seeked in, in milliseconds; it starts at 0 and ends at the window's
     * duration.
     */
    default void onSeekRangeChanged(long startMs, long endMs) {
    }

    /**
     * The player's track model was replaced by one that differs from it.
     */
    default void onTrackListChanged() {
    }

    /**
     * A track selection was applied or the key statuses of the tracks were refreshed.
     */
    default void onTrackStatusChanged() {
    }
}
