/*
 * Queue and disposable that is always empty: poll gives null and offers throw. INSTANCE reports
 * itself as disposed and NEVER does not.
 */
package app.sentinel;

import io.reactivex.internal.fuseable.QueueDisposable;

public enum NoOpQueue implements QueueDisposable<Object> {
    INSTANCE,
    NEVER;

    @Override
    public void clear() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public int requestFusion(int requestedMode) {
        // Grants only the async fusion bit, which is 2. For example, a request of 3 (sync or
        // async) yields 2, and 1 (sync only) yields 0.
        return requestedMode & 2;
    }
}
