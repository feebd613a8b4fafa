package app.player.core;

import tracks.SubtitleTrack;
import tracks.Track;

public final class VideoFormatMatcher implements FormatSelector.Matcher2 {
    public Object getKey(Track track) {
        return ((SubtitleTrack) track).format;
    }

    public boolean isRequired() {
        return true;
    }
}
