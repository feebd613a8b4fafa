/*
 * Base for a coroutine context element that is identified by a key given at construction. Its
 * fold, get, minusKey and plus all delegate to CoroutineContext.Element.ElementDefaults, which
 * treat the element as a context holding only itself and match requests against that key.
 */
package coroutines;

import app.function.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements CoroutineContext.Element {

    private final CoroutineContext.Key<?> key;

    /**
     * The key must not be null; checkNotNullParameter throws for a null key.
     */
    public AbstractContextElement(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        Intrinsics.checkNotNullParameter(function2, "operation");
        // On a single element, fold applies the operation exactly once, to the initial value and
        // this element.
        return CoroutineContext.Element.ElementDefaults.fold2(this, r, function2);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns this element only when its key equals the requested one, and otherwise returns
        // null.
        return CoroutineContext.Element.ElementDefaults.get2(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing its own key gives EmptyCoroutineContext.INSTANCE; any other key leaves this
        // element as it is.
        return CoroutineContext.Element.ElementDefaults.minusKey2(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        // Merging goes through CombineContexts, so an element in the argument with the same key
        // replaces this one.
        return CoroutineContext.Element.ElementDefaults.plus2(this, coroutineContext);
    }
}
