package app.player.core;

import tracks.AudioTrack;
import tracks.Track;

public final class ManifestMatcher implements FormatSelector.Matcher2 {
    public ManifestMatcher() {
    }

    public Object getKey(Track track) {
        return ((AudioTrack) track).manifest;
    }

    public boolean isRequired() {
        return false;
    }
}
