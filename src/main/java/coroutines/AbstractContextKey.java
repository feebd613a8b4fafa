/*
 * Key for a context element that can also be found through a base key; it keeps a narrowing
 * function and the root key of any chain of such keys.
 */
package coroutines;

import app.function.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topKey;

    public AbstractContextKey(CoroutineContext.Key<B> key, Function1<? super CoroutineContext.Element, ? extends E> function1) {
        Intrinsics.checkNotNullParameter(key, "baseKey");
        Intrinsics.checkNotNullParameter(function1, "safeCast");
        // safeCast keeps whatever function the caller passed, stored under a wider type by an
        // unchecked cast.
        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) function1;
        // A base key that is itself an AbstractContextKey hands on its own topKey, so chained keys
        // share one root. For example, C built on B built on A gets topKey A.
        this.topKey = key instanceof AbstractContextKey ? ((AbstractContextKey) key).topKey : key;
    }
}
