package models;

import com.google.android.exoplayer2.Format;

/**
 * An audio track of the model, built from its format.
 */
public class AudioTrack extends BaseTrack {
    public final long bitrate;
    public final Format format;

    public AudioTrack(long bitrate, Format format) {
        this.bitrate = bitrate;
        this.format = format;
        this.id = format.id;
        this.mimeType = format.sampleMimeType;
        this.language = format.language;
        this.name = format.label;
    }
}
