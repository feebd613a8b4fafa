/*
 * Track matcher for FormatSelector.selectBest that compares subtitle tracks by key; it is not
 * required, so an unmatched key is ignored.
 */
package app.player.core;

import tracks.SubtitleTrack;
import tracks.Track;
import models.BaseTrack;

public final class KeyMatcher implements FormatSelector.Matcher2 {
    public KeyMatcher() {
    }

    /**
     * The cast limits this overload to subtitle tracks; any other Track throws ClassCastException.
     */
    public Object getKey(Track track) {
        return ((SubtitleTrack) track).key;
    }

    /**
     * When no track shares the key, selectBest undoes this filter instead of returning null.
     */
    public boolean isRequired() {
        return false;
    }

    /**
     * On the player's track model: the subtitle track's language.
     */
    public Object getKey(BaseTrack track) {
        return track.language;
    }
}
