/*
 * Exercises the coroutine context, which is an immutable set of elements looked up by key,
 * together with the continuation wrapper that allows only one resume. The `names` helper folds a
 * context into the labels of its elements in the order the context yields them. The first two
 * tests use that order to check how `plus` places elements and how `minusKey` shrinks a context.
 * The third test drives `SafeContinuation` through its two paths: a resume that arrives before
 * suspension and a resume that arrives after it.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import org.junit.Test;

public class CoroutineContextTest {

    /**
     * Each anonymous subclass is a separate key object, so `KEY_A` and `KEY_B` never match one
     * another.
     */
    private static final CoroutineContext.Key<Named> KEY_A = new CoroutineContext.Key<Named>() { };
    private static final CoroutineContext.Key<Named> KEY_B = new CoroutineContext.Key<Named>() { };

    /**
     * A keyed element with a label that `names` reads back.
     */
    private static class Named extends AbstractContextElement {
        final String name;

        Named(CoroutineContext.Key<?> key, String name) {
            super(key);
            this.name = name;
        }
    }

    /**
     * Registers under `ContinuationInterceptor.Key.instance`, so `plus` treats this element as the
     * interceptor; the tests never call its interception methods.
     */
    private static final class Interceptor extends Named implements ContinuationInterceptor {
        Interceptor() {
            super(ContinuationInterceptor.Key.instance, "I");
        }

        @Override
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            return null;
        }

        @Override
        public void releaseInterceptedContinuation(Continuation<?> continuation) {
        }
    }

    /**
     * `fold` visits the elements in context order and casts each one to `Named`, so every element
     * of a folded context must be `Named` or the cast throws.
     */
    private static List<String> names(CoroutineContext context) {
        return context.fold(new ArrayList<String>(), (list, e) -> {
            list.add(((Named) e).name);
            return list;
        });
    }

    @Test
    public void plusKeepsTheInterceptorOutermostAndReplacesSameKey() {
        Named a = new Named(KEY_A, "A");
        Named b = new Named(KEY_B, "B");
        CoroutineContext context = a.plus(new Interceptor()).plus(b);
        // A, then the interceptor, then B folds as A, B, I: adding B after the interceptor still
        // leaves the interceptor last.
        assertEquals(Arrays.asList("A", "B", "I"), names(context));
        assertSame(b, context.get(KEY_B));

        CoroutineContext replaced = context.plus(new Named(KEY_A, "A2"));
        // Adding A2 under an existing key drops A and puts A2 just before the interceptor, giving
        // B, A2, I.
        assertEquals(Arrays.asList("B", "A2", "I"), names(replaced));
        // Adding the empty context returns the receiver itself, not a new context.
        assertSame(a, a.plus(EmptyCoroutineContext.INSTANCE));
        // Removing KEY_A from (x, b) leaves one element, and that element itself is returned
        // rather than a one-element wrapper.
        assertSame(b, a.plus(new Named(KEY_A, "x")).plus(b).minusKey(KEY_A));
    }

    @Test
    public void minusKeyRemovesOnlyThatKey() {
        Named a = new Named(KEY_A, "A");
        CoroutineContext context = a.plus(new Named(KEY_B, "B"));
        // Removing a key that is absent returns the same context instance.
        assertSame(context, context.minusKey(ContinuationInterceptor.Key.instance));
        assertSame(a, context.minusKey(KEY_B));
        // Removing the only element's own key yields the shared empty singleton.
        assertSame(EmptyCoroutineContext.INSTANCE, a.minusKey(KEY_A));
        assertNull(a.get(KEY_B));
        // Folding the empty context returns the initial value without calling the operation.
        assertEquals("init", EmptyCoroutineContext.INSTANCE.fold("init", (r, e) -> "changed"));
    }

    @Test
    public void safeContinuationDeliversOnlyOnce() {
        List<Object> delivered = new ArrayList<>();
        Continuation<String> delegate = new Continuation<String>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                delivered.add(result);
            }
        };
        SafeContinuation<String> early = new SafeContinuation<>(delegate);
        // A resume that arrives before any suspension stores the value in `result` and does not
        // call the delegate.
        early.resumeWith("early");
        assertEquals("early", early.result);
        assertEquals(0, delivered.size());
        assertAlreadyResumed(early);

        SafeContinuation<String> suspended = new SafeContinuation<>(delegate);
        // Setting `result` to COROUTINE_SUSPENDED puts the wrapper in the state after a
        // suspension; the next resume is forwarded to the delegate and `result` becomes RESUMED.
        suspended.result = CoroutineSingletons.COROUTINE_SUSPENDED;
        suspended.resumeWith("late");
        assertEquals(Arrays.asList("late"), delivered);
        assertSame(CoroutineSingletons.RESUMED, suspended.result);
        assertAlreadyResumed(suspended);
    }

    /**
     * A further resume must throw IllegalStateException with the message "Already resumed"; if it
     * returns normally, the test fails.
     */
    private static void assertAlreadyResumed(SafeContinuation<String> continuation) {
        try {
            continuation.resumeWith("again");
            throw new AssertionError("resumed twice");
        } catch (IllegalStateException expected) {
            assertEquals("Already resumed", expected.getMessage());
        }
    }
}
