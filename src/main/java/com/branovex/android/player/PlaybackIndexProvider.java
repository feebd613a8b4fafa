package com.branovex.android.player;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlaybackIndexProvider implements ExtendedTrackSelector.PlayerContext {
    public final PlayerController controller;

    public PlaybackIndexProvider(final PlayerController controller) {
        this.controller = controller;
    }


    /**
     * Returns the current period's index within its window (PlayerController.getPeriodIndexInWindow),
     * which the track selector reads as the period index.
     *
     * @return -1 if the player is not running
     */
    public int getCurrentWindowIndex() {
        // -1 while the reference holds no player, for example before one is created.
        final SimpleExoPlayer exoPlayer = controller.exoPlayerRef.get();
        if (exoPlayer == null) {
            return -1;
        }
        return PlayerController.getPeriodIndexInWindow(exoPlayer);
    }
}
