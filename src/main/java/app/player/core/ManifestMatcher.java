package app.player.core;

import tracks.AudioTrack;
import tracks.Track;
import models.BaseTrack;

public final class ManifestMatcher implements FormatSelector.Matcher2 {
    public ManifestMatcher() {
    }

    public Object getKey(Track track) {
        return ((AudioTrack) track).manifest;
    }

    public boolean isRequired() {
        return false;
    }

    /**
     * On the player's track model: the language the manifest gives the audio track.
     */
    public Object getKey(BaseTrack track) {
        return track.language;
    }
}
