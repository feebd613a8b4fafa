/*
 * Checks AtomicDisposable and NoOpQueue. replace swaps the held Disposable without disposing the
 * old one. Once the holder is disposed, replace returns false, disposes whatever it is given, and
 * also refuses null. NoOpQueue grants only the async fusion mode and rejects offer.
 */
package app.sentinel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import org.junit.Test;

public class SentinelTest {

    @Test
    public void replaceSwapsWithoutDisposingUntilTheHolderIsDisposed() {
        Disposable first = Disposables.empty();
        AtomicDisposable holder = new AtomicDisposable(first);
        Disposable second = Disposables.empty();
        assertTrue(holder.replace(second));
        // The replaced Disposable stays live; the caller remains responsible for it.
        assertFalse(first.isDisposed());

        holder.dispose();
        assertTrue(second.isDisposed());
        Disposable third = Disposables.empty();
        assertFalse(holder.replace(third));
        // A replacement that arrives after dispose is disposed at once.
        assertTrue(third.isDisposed());
        assertFalse(holder.replace(null));
    }

    @Test
    public void noOpQueueGrantsOnlyAsyncFusionAndRejectsOffers() {
        // Mode 3 asks for any fusion, sync (1) or async (2), and the reply 2 grants async only. A
        // sync-only request of 1 gets 0, no fusion.
        assertEquals(2, NoOpQueue.INSTANCE.requestFusion(3));
        assertEquals(0, NoOpQueue.INSTANCE.requestFusion(1));
        // NEVER also reports empty.
        assertTrue(NoOpQueue.NEVER.isEmpty());
        try {
            NoOpQueue.INSTANCE.offer("x");
            throw new AssertionError("offer accepted");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
