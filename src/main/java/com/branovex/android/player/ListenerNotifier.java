/*
 * A Runnable that, when run, passes the stored playback state to onPrepared of every player
 * listener registered on the dispatcher at that moment.
 */
package com.branovex.android.player;

public class ListenerNotifier implements Runnable {
    public final PlayerEventDispatcher listeners;
    public final PlayerController.PlaybackState preparingOrLoaded;

    public ListenerNotifier(PlayerEventDispatcher listeners, PlayerController.PlaybackState preparingOrLoaded) {
        this.listeners = listeners;
        this.preparingOrLoaded = preparingOrLoaded;
    }

    @Override
    public void run() {
        for (PlayerListener l : listeners.playerListeners) {
            l.onPrepared(preparingOrLoaded);
        }
    }
}
