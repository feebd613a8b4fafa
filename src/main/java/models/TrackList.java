package models;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's track model: video track groups, audio, subtitle and thumbnail tracks, and the
 * video quality playing now.
 */
public class TrackList {
    public final List<TrackGroup> videoTrackGroups = new ArrayList<>();
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<SubtitleTrack> subtitleTracks = new ArrayList<>();
    public final List<Track> thumbnailTracks = new ArrayList<>();
    public Representation selectedRepresentation;

    public List<TrackGroup> getVideoTrackGroups() {
        return videoTrackGroups;
    }

    public List<AudioTrack> getAudioTracks() {
        return audioTracks;
    }

    public List<SubtitleTrack> getSubtitleTracks() {
        return subtitleTracks;
    }
}
