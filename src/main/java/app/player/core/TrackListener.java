/*
 * Callback for media samples, invoked as they are queued and dequeued, with format, track type and
 * timestamp in microseconds.
 */
package app.player.core;

import com.google.android.exoplayer2.Format;

import models.Representation;

public interface TrackListener {
    void onSampleDequeued(Format format, int type, long timestampUs);

    void onSampleQueued(Format format, int type, long timestampUs, Representation representation);
}
