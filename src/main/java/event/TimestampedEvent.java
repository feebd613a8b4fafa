package event;

import android.os.SystemClock;

/**
 * An Event for values that arrive as a stream, stamped with the time it was made; each one is a new
 * event even when its content equals the last one's. Its content is news for a short while only:
 * long enough to reach, through the main thread, the observers that are there when it arrives. An
 * observer that starts later (a screen made after it) gets null from getContent, and observers drop
 * events with null content. Within that while getContent hands it to every observer and marks it
 * handled, so getContentIfNotHandled gives null after it.
 */
public class TimestampedEvent<T> extends Event<T> {

    /** How long after it is made, in milliseconds, getContent hands the content out. */
    static final long NEWS_MILLIS = 500;

    /** When the event was made, on the SystemClock.elapsedRealtime() clock. */
    public final long timestamp = SystemClock.elapsedRealtime();

    public TimestampedEvent(T content) {
        super(content);
    }

    @Override
    public T getContent() {
        if (SystemClock.elapsedRealtime() - timestamp > NEWS_MILLIS) {
            return null;
        }
        getContentIfNotHandled();
        return content;
    }
}
