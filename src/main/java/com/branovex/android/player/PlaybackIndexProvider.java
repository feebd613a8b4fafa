package com.branovex.android.player;

public class PlaybackIndexProvider implements ExtendedTrackSelector.PlayerContext {
    public final PlayerController controller;

    public PlaybackIndexProvider(final PlayerController controller) {
        this.controller = controller;
    }


    /**
     * Returns the window index of the current player.
     *
     * @return -1 if the player is not running
     */
    @Override
    public int getCurrentWindowIndex() {
        // -1 while the reference holds no player, for example before one is created.
        final u4.j_2 exoPlayer = controller.exoPlayerRef.get();
        if (exoPlayer == null) {
            return -1;
        }
        return PlayerController.getWindowIndex(exoPlayer);
    }
}
