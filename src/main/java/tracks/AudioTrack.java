package tracks;

/**
 * An audio track. The format selector matches tracks on manifest and stream, neither required.
 */
public class AudioTrack extends Track {
    public String manifest;
    public String stream;
}
