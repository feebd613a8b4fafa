package app.sentinel;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<wc.b_2> implements wc.b_2 {
    private static final long serialVersionUID = -754898800686245608L;

    public AtomicDisposable() {
    }

    public AtomicDisposable(wc.b_2 d) {
        lazySet(d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    /**
     * Atomically swaps in the given disposable without disposing the previous one.
     * If this container is already disposed, the given disposable is disposed and false is returned.
     */
    public boolean replace(wc.b_2 d) {
        // Loops until the compare-and-set succeeds, so a concurrent swap only causes a retry.
        for (; ; ) {
            wc.b_2 current = get();
            if (current == DisposableHelper.DISPOSED) {
                // A null argument is allowed; it just skips the dispose.
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (compareAndSet(current, d)) {
                return true;
            }
        }
    }
}
