package models;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.ColorInfo;

import drm.license.KeyStatus;

/**
 * One video quality of a track group: the format's values PlayerController matches a new video
 * format against, and the key status of its DRM. Ordered by bitrate, lowest first.
 */
public class Representation extends BaseTrack implements Comparable<Representation> {
    public final Format format;
    public final int bitrate;
    public final int width;
    public final int height;
    public final int stereoMode;
    public final ColorInfo colorInfo;
    public final float frameRate;
    public final int rotationDegrees;
    public final String codecs;
    public KeyStatus keyStatus;

    public Representation(Format format) {
        this.format = format;
        this.id = format.id;
        this.mimeType = format.sampleMimeType;
        this.language = format.language;
        this.name = format.label;
        this.bitrate = format.bitrate;
        this.width = format.width;
        this.height = format.height;
        this.stereoMode = format.stereoMode;
        this.colorInfo = format.colorInfo;
        this.frameRate = format.frameRate;
        this.rotationDegrees = format.rotationDegrees;
        this.codecs = format.codecs;
    }

    public Format getFormat() {
        return format;
    }

    @Override
    public int compareTo(Representation other) {
        return Integer.compare(bitrate, other.bitrate);
    }
}
