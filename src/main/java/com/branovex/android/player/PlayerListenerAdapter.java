/*
 * Gives each listed PlayerListener callback an empty body, so a subclass overrides only the events
 * it needs and the rest do nothing. PlayerView, for example, overrides just onVideoSizeChanged to
 * derive its aspect ratio. The class is abstract but declares no abstract method, so it is used
 * only through subclasses, often anonymous ones.
 */
package com.branovex.android.player;

import app.player.core.DisplayInfo;
import app.player.error.PlayerException;

/**
 * A Player listener adapter that performs no actions for all triggered values.
 */
public abstract class PlayerListenerAdapter implements PlayerListener {

    @Override
    public void onPrepared(PlayerController.PlaybackState initialState) {

    }

    @Override
    public void onWarning(PlayerException ex) {

    }

    @Override
    public void onPlaybackEnded() {

    }

    @Override
    public void onError(PlayerException ex) {

    }

    @Override
    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight, float pixelWidthHeightRatio) {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onSeekStarted(long position) {

    }

    @Override
    public void onTracksChanged(DisplayInfo trackInfo, boolean allRenderersReady) {

    }

    @Override
    public void onPositionChanged(long newPosition) {

    }

    @Override
    public void onBuffering(long bufferedDuration) {

    }

    @Override
    public void onBufferProgress(long bufferProgress, long totalProgress) {

    }
}
