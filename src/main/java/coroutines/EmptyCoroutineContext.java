/*
 * Singleton context with no elements. fold returns the initial value, get returns null, minusKey
 * returns itself and plus returns the other context. That makes it the identity for merging, which
 * ElementDefaults and CombineContexts detect by comparing references with INSTANCE.
 */
package coroutines;

import java.io.Serializable;

import app.function.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    private static final long serialVersionUID = 0L;

    public static final EmptyCoroutineContext INSTANCE;

    static {
        EmptyCoroutineContext emptyCoroutineContext = new EmptyCoroutineContext();
        INSTANCE = emptyCoroutineContext;
    }

    /**
     * Deserialization swaps any new copy for INSTANCE. Code compares against this singleton with
     * ==, and that comparison stays valid after a serialization round trip.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        Intrinsics.checkNotNullParameter(function2, "operation");
        return r;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public int hashCode() {
        // equals is not overridden, so equality is by reference; with a single instance, a
        // constant hash agrees with that.
        return 0;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return coroutineContext;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
