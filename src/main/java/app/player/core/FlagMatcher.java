package app.player.core;

import tracks.SubtitleTrack;
import tracks.Track;

public final class FlagMatcher implements FormatSelector.Matcher2 {
    public FlagMatcher() {
    }

    public Object getKey(Track track) {
        return ((SubtitleTrack) track).flag;
    }

    public boolean isRequired() {
        return false;
    }
}
