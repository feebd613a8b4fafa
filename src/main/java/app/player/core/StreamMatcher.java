/*
 * Track matcher for FormatSelector.selectBest that compares audio tracks by stream; it is not
 * required.
 */
package app.player.core;

import tracks.AudioTrack;
import tracks.Track;
import models.BaseTrack;

public final class StreamMatcher implements FormatSelector.Matcher2 {
    public StreamMatcher() {
    }

    /**
     * The cast limits this overload to audio tracks; any other Track throws ClassCastException.
     */
    public Object getKey(Track track) {
        return ((AudioTrack) track).stream;
    }

    /**
     * When no track matches, selectBest restores the previous candidates and keeps going.
     */
    public boolean isRequired() {
        return false;
    }

    /**
     * On the player's track model: the audio track's label.
     */
    public Object getKey(BaseTrack track) {
        return track.name;
    }
}
