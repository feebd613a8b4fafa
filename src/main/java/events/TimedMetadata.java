package events;

/**
 * Metadata tied to a point of the media timeline.
 */
public final class TimedMetadata {

    private TimedMetadata() {
    }

    /**
     * A cue in the stream, handed to the player's metadata listeners.
     */
    public static class CueEvent {
    }
}
