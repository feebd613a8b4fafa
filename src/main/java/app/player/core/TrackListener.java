package app.player.core;

import app.player.events.Format2;
import tracks.Representation;

public interface TrackListener {
    void onSampleDequeued(Format2 format, int type, long timestampUs);

    void onSampleQueued(Format2 format, int type, long timestampUs, Representation representation);
}
