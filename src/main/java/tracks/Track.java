package tracks;

/**
 * Base of the selectable tracks (audio, subtitle, video quality); the settings screen finds a
 * track by its id.
 */
public abstract class Track {
    public String id;

    public String getId() {
        return id;
    }
}
