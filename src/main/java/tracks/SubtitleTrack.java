package tracks;

/**
 * A subtitle track. The format selector matches tracks on format (required), then key, then flag.
 */
public class SubtitleTrack extends Track {
    public String format;
    public String key;
    public Integer flag;
}
