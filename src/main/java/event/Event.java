package event;

/**
 * One-shot wrapper for a LiveData value: getContentIfNotHandled hands the content out once and
 * null after that; getContent always returns it.
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled;

    public Event(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public T getContent() {
        return content;
    }
}
