package models;

import com.google.android.exoplayer2.Format;

/**
 * A thumbnail track: a tile grid (columns x rows) of images per segment, found in the manifest
 * or given beside the content (persistent).
 */
public class Track {
    public final Format format;
    public boolean persistent;
    public String periodId;
    public long durationMs;
    public String templateUrl;
    public long segmentDurationSeconds;
    public int columns;
    public int rows;

    public Track(Format format) {
        this.format = format;
    }
}
