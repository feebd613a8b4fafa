/*
 * Context kept as a chain in which each node pairs an earlier context with one element, so fold,
 * get, minusKey and plus all recurse into the left part.
 */
package coroutines;

import app.function.Function2;

/**
 * Context made of a left part and one element; lookups check the element first, then the left
 * part.
 */
public final class CombinedContext implements CoroutineContext {

    public final CoroutineContext left;
    public final CoroutineContext.Element element;

    public CombinedContext(CoroutineContext left, CoroutineContext.Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        // The left part is folded first, so the accumulator meets elements in the order they were
        // added, with this node's element last.
        return function2.invoke2(this.left.fold(r, function2), this.element);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        E found = this.element.get(key);
        return found != null ? found : this.left.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        if (this.element.get(key) != null) {
            return this.left;
        }
        CoroutineContext newLeft = this.left.minusKey(key);
        // Nothing was removed further left, so the same instance comes back and callers can detect
        // "no change" by identity.
        if (newLeft == this.left) {
            return this;
        }
        // Once the left part is empty, the lone element stands as the whole context instead of a
        // node with an empty side.
        return newLeft == EmptyCoroutineContext.INSTANCE ? this.element : new CombinedContext(newLeft, this.element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        // Adding an empty context returns this node unchanged; otherwise the other context is
        // folded onto this one through CombineContexts.
        return coroutineContext == EmptyCoroutineContext.INSTANCE ? this : (CoroutineContext) coroutineContext.fold(this, CombineContexts.INSTANCE);
    }
}
