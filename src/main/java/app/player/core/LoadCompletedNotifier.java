package app.player.core;

import com.branovex.android.player.w_2;

/**
 * Posted so that onLoad reaches every listener in player.l on the handler's thread.
 */
public class LoadCompletedNotifier implements Runnable {

    public final w_2 player;
    public final int mediaLoadData;
    public final long bytesLoaded;
    public final long elapsedRealtimeMs;

    /**
     * The values are captured when the task is built, not when it runs.
     */
    @Override
    public void run() {

        for (final FormatListener loadCompletedListener : player.l) {
            loadCompletedListener.onLoad(mediaLoadData, bytesLoaded, elapsedRealtimeMs);
        }
    }

    public LoadCompletedNotifier(w_2 player, int mediaLoadData, long bytesLoaded, long totalBytes) {
        this.player = player;
        this.mediaLoadData = mediaLoadData;
        this.bytesLoaded = bytesLoaded;
        elapsedRealtimeMs = totalBytes;
    }
}
