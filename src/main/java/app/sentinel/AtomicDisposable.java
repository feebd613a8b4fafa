package app.sentinel;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class AtomicDisposable extends AtomicReference<Disposable> implements Disposable {
    private static final long serialVersionUID = -754898800686245608L;

    public AtomicDisposable() {
    }

    public AtomicDisposable(Disposable d) {
        lazySet(d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    /**
     * Atomically swaps in the given disposable without disposing the previous one.
     * If this container is already disposed, the given disposable is disposed and false is returned.
     */
    public boolean replace(Disposable d) {
        // Loops until the compare-and-set succeeds, so a concurrent swap only causes a retry.
        for (; ; ) {
            Disposable current = get();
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
