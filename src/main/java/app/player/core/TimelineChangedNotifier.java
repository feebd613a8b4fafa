package app.player.core;

import app.player.events.Timeline;
import com.branovex.android.player.w_2;

/**
 * Delivers one timeline and its manifest, captured at construction, to every listener in player.c
 * when run.
 */
public class TimelineChangedNotifier implements Runnable {

    private final w_2 player;
    private final Timeline timeline;
    private final Object manifest;

    TimelineChangedNotifier(w_2 player, Timeline timeline, Object manifest) {
        this.player = player;
        this.timeline = timeline;
        this.manifest = manifest;
    }

    @Override
    public void run() {
        for (MetadataListener listener : player.c) {
            listener.onMetadataUpdate(timeline, manifest);
        }
    }
}
