/*
 * Receives timeline metadata updates and timeline periods.
 */
package app.player.core;

import com.google.android.exoplayer2.Timeline;

import events.TimedMetadata;

public interface MetadataListener {
    void onMetadataUpdate(Timeline source, Object data);

    void onMetadata(Timeline.Period item);
}
