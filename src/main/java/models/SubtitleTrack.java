package models;

import com.google.android.exoplayer2.Format;

/**
 * A subtitle track of the model: one of the content's text tracks (built from its format), or one
 * given beside the content (sideloaded, from a URL). fromMetadata marks a URL taken from the
 * track's metadata, which the selector keeps.
 */
public class SubtitleTrack extends BaseTrack {
    public Format format;
    public boolean fromMetadata;
    public String label;
    public Object groupData;

    public SubtitleTrack() {
    }

    public SubtitleTrack(Format format) {
        this.format = format;
        this.id = format.id;
        this.mimeType = format.sampleMimeType;
        this.language = format.language;
        this.name = format.label;
    }
}
