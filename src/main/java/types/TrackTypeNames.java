package types;

import com.google.android.exoplayer2.util.Util;

/**
 * Names a track type (ExoPlayer's C.TRACK_TYPE_*: 1 audio, 2 video, 3 text, ...) for the log.
 */
public final class TrackTypeNames {

    private TrackTypeNames() {
    }

    public static String getName(int trackType) {
        return Util.getTrackTypeString(trackType);
    }
}
