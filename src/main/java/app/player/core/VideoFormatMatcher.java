package app.player.core;

import tracks.SubtitleTrack;
import tracks.Track;
import models.BaseTrack;

public final class VideoFormatMatcher implements FormatSelector.Matcher2 {
    public Object getKey(Track track) {
        return ((SubtitleTrack) track).format;
    }

    public boolean isRequired() {
        return true;
    }

    /**
     * On the player's track model: the subtitle track's MIME type.
     */
    public Object getKey(BaseTrack track) {
        return track.mimeType;
    }
}
