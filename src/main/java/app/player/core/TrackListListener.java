/*
 * Receives a list of metadata entries; WeakTrackListener builds that list from one Metadata
 * object.
 */
package app.player.core;

import java.util.List;

import com.google.android.exoplayer2.metadata.Metadata;

public interface TrackListListener {
    void onTracksChanged(List<Metadata.Entry> tracks);
}
