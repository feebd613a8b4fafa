package models;

/**
 * A video track group as the track selector builds it from one ExoPlayer track group.
 */
public class VideoTrackGroup extends TrackGroup {
}
