package filter;

import java.util.Collection;
import java.util.List;

import models.AudioTrack;
import models.SubtitleTrack;
import models.VideoTrackGroup;

/**
 * Sees the tracks a selection pass found before one is chosen, and may remove some: emptied
 * video groups and removed tracks are dropped by the selector.
 */
public interface TrackListObserver {

    void onVideoTrackGroups(Collection<VideoTrackGroup> groups);

    void onAudioTracks(List<AudioTrack> tracks);

    void onSubtitleTracks(List<SubtitleTrack> tracks);
}
