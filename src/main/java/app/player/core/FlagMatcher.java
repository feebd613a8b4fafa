package app.player.core;

import tracks.SubtitleTrack;
import tracks.Track;
import com.google.android.exoplayer2.Format;
import models.BaseTrack;

public final class FlagMatcher implements FormatSelector.Matcher2 {
    public FlagMatcher() {
    }

    public Object getKey(Track track) {
        return ((SubtitleTrack) track).flag;
    }

    public boolean isRequired() {
        return false;
    }

    /**
     * On the player's track model: the selection flags of the subtitle track's format; null for a
     * track without a format (a sideloaded one).
     */
    public Object getKey(BaseTrack track) {
        Format format = ((models.SubtitleTrack) track).format;
        return format == null ? null : format.selectionFlags;
    }
}
