package event;

/**
 * One-shot wrapper for a LiveData value: getContentIfNotHandled and getContent hand the content out
 * once and null after that, so an observer that LiveData hands the last value again (a screen that
 * resumes) does not act on it twice.
 */
public class Event<T> {

    final T content;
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
        return getContentIfNotHandled();
    }
}
