package app.player.core;

import tracks.AudioTrack;
import tracks.Track;

public final class StreamMatcher implements FormatSelector.Matcher2 {
    public StreamMatcher() {
    }

    public Object getKey(Track track) {
        return ((AudioTrack) track).stream;
    }

    public boolean isRequired() {
        return false;
    }
}
