package app.player.core;

import tracks.SubtitleTrack;
import tracks.Track;

public final class KeyMatcher implements FormatSelector.Matcher2 {
    public KeyMatcher() {
    }

    public Object getKey(Track track) {
        return ((SubtitleTrack) track).key;
    }

    public boolean isRequired() {
        return false;
    }
}
