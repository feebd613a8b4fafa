package download;

import java.io.IOException;

/**
 * The error a failed segment or license load is reported with to the player's load listeners.
 */
public class DownloadError {
    /**
     * The SDK's track type of the failed load (see tracks.TrackTypeMapper).
     */
    public final int trackType;
    public final IOException cause;

    private DownloadError(int trackType, IOException cause) {
        this.trackType = trackType;
        this.cause = cause;
    }

    public static DownloadError create(int trackType, IOException cause) {
        return new DownloadError(trackType, cause);
    }
}
