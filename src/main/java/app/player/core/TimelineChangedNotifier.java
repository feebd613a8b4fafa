package app.player.core;

import com.google.android.exoplayer2.Timeline;
import com.branovex.android.player.PlayerEventDispatcher;

/**
 * Delivers one timeline and its manifest, captured at construction, to every listener in player.qualityListeners
 * when run.
 */
public class TimelineChangedNotifier implements Runnable {

    private final PlayerEventDispatcher player;
    private final Timeline timeline;
    private final Object manifest;

    public TimelineChangedNotifier(PlayerEventDispatcher player, Timeline timeline, Object manifest) {
        this.player = player;
        this.timeline = timeline;
        this.manifest = manifest;
    }

    @Override
    public void run() {
        for (MetadataListener listener : player.qualityListeners) {
            listener.onMetadataUpdate(timeline, manifest);
        }
    }
}
