/*
 * Holds at most one item for a single Observer and hands it over through the fused-queue
 * interface, keeping its state in the inherited integer. Granting fusion sets the state to 8, poll
 * returns item only while the state is 16 and then moves it to 32, and dispose or clear drop the
 * item.
 */
package observers;

import io.reactivex.Observer;

public class ScalarSubscription<T>
        extends AbstractFuseableQueue<T> {

    private static final long serialVersionUID = -5502432239815349361L;
    public final Observer<? super T> subscriber;
    public T                      item;

    public ScalarSubscription(Observer<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void clear() {
        // 32: value consumed
        lazySet(32);
        item = null;
    }

    @Override
    public void dispose() {
        // 4: disposed
        set(4);
        item = null;
    }

    @Override
    public boolean isDisposed() {
        return get() == 4;
    }

    @Override
    public final T poll() {
        // 16: value ready to be taken
        if (get() == 16) {
            T v = item;
            // With the item nulled and the state at 32, a second poll returns null instead of the
            // same item.
            item = null;
            lazySet(32);
            return v;
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final int requestFusion(int mode) {
        // fusion mode 2 is granted and the state becomes 8 (fused, empty); 0 means no fusion
        if ((mode & 2) != 0) {
            // Any mode with bit 2 set is granted, so a request of 3 also gets 2.
            lazySet(8);
            return 2;
        }
        return 0;
    }
}
