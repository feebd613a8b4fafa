/*
 * Carries three values captured when built and hands them unchanged to onLoad when run.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;

/**
 * Posted so that onLoad reaches every listener in player.adListeners on the handler's thread.
 */
public class LoadCompletedNotifier implements Runnable {

    public final PlayerEventDispatcher player;
    public final int mediaLoadData;
    public final long bytesLoaded;
    public final long elapsedRealtimeMs;

    @Override
    public void run() {

        for (final FormatListener loadCompletedListener : player.adListeners) {
            loadCompletedListener.onLoad(mediaLoadData, bytesLoaded, elapsedRealtimeMs);
        }
    }

    public LoadCompletedNotifier(PlayerEventDispatcher player, int mediaLoadData, long bytesLoaded, long totalBytes) {
        this.player = player;
        this.mediaLoadData = mediaLoadData;
        this.bytesLoaded = bytesLoaded;
        // totalBytes is stored as elapsedRealtimeMs and becomes onLoad's third argument;
        // PlayerListenerForwarder passes loadEndMs here and loadStartMs as bytesLoaded.
        elapsedRealtimeMs = totalBytes;
    }
}
