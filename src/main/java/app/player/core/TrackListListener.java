package app.player.core;

import java.util.List;

import player.tracks.TrackList;

/**
 * WeakTrackListener calls this only with a non-empty list.
 */
public interface TrackListListener {
    void onTracksChanged(List<TrackList.Track> tracks);
}
