/*
 * Keyed, immutable set of context elements. fold walks the elements, get finds one by key,
 * minusKey removes one and plus merges two contexts. An Element is a context holding only itself,
 * and ElementDefaults gives the single-element behaviour that AbstractContextElement delegates to.
 */
package coroutines;

import app.function.Function2;

import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {

    public interface Element extends CoroutineContext {
        Key<?> getKey();

        @Override
        <E extends Element> E get(Key<E> key);

        final class ElementDefaults {
            public static CoroutineContext plus2(final Element curr, CoroutineContext coroutineContext) {
                Intrinsics.checkNotNullParameter(coroutineContext, "context");
                // Adding the empty context returns this element unchanged. Otherwise the argument
                // is folded with this element as the starting value, so CombineContexts adds each
                // of the argument's elements in turn, and they win over this one when keys clash.
                return coroutineContext == EmptyCoroutineContext.INSTANCE ? curr : (CoroutineContext) coroutineContext.fold(curr, CombineContexts.INSTANCE);
            }

            public static <R> R fold2(final Element curr, R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
                Intrinsics.checkNotNullParameter(function2, "operation");
                // A single element means the operation is called exactly once.
                return function2.invoke2(r, curr);
            }

            @SuppressWarnings("unchecked")
            public static <E extends CoroutineContext.Element> E get2(final Element curr, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with null-aware equals; the unchecked cast relies on the key's
                // type parameter matching the element's real type.
                return Intrinsics.areEqual(curr.getKey(), key) ? (E) curr : null;
            }

            public static CoroutineContext minusKey2(final Element curr, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // A match gives EmptyCoroutineContext.INSTANCE, never null, so callers can test
                // the result against that instance.
                return Intrinsics.areEqual(curr.getKey(), key) ? EmptyCoroutineContext.INSTANCE : curr;
            }
        }
    }

    <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2);
    <E extends Element> E get(Key<E> tiktokContinuationInterceptorKey);
    CoroutineContext minusKey(Key<?> tiktokContinuationInterceptorKey);
    CoroutineContext plus(CoroutineContext inputContext);

    public interface Key<E extends Element> {
    }
}
