package event;

/**
 * An Event for values that arrive as a stream; each one is a new event even when its content
 * equals the last one's.
 */
public class TimestampedEvent<T> extends Event<T> {

    public TimestampedEvent(T content) {
        super(content);
    }
}
