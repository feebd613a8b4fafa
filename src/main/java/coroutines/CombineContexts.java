/*
 * Fold operation that CoroutineContext plus uses to add one element to an accumulated context. It
 * first drops any element with the same key. If a ContinuationInterceptor is present, it is moved
 * so that it stays the last, outermost part of the combined chain.
 */
package coroutines;

import app.function.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CombineContexts extends Lambda implements Function2 {
    public static final CombineContexts INSTANCE = new CombineContexts();

    public CombineContexts() {
        super(2);
    }

    @Override
    public Object invoke2(Object obj, Object obj2) {
        CoroutineContext acc = (CoroutineContext) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        // The element by itself is the answer when nothing remains after its key is removed.
        CoroutineContext result = element;
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(result, "element");
        // Removing the same key first makes the new element replace an older one instead of
        // sitting beside it.
        CoroutineContext minusKey = acc.minusKey(element.getKey());
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        if (minusKey != emptyCoroutineContext) {
            int defaultValue = ContinuationInterceptor.defaultValue;
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key.instance;
            // An interceptor found in the rest is taken out and attached again at the end. For
            // example, acc [A, I] plus element B gives [[A, B], I].
            ContinuationInterceptor continuationInterceptor = minusKey.get(key);
            if (continuationInterceptor == null) {
                result = new CombinedContext(minusKey, element);
            } else {
                CoroutineContext minusKey2 = minusKey.minusKey(key);
                // When the interceptor was the only other element, the result is just [element,
                // interceptor].
                if (minusKey2 == emptyCoroutineContext) {
                    result = new CombinedContext(element, continuationInterceptor);
                } else {
                    result = new CombinedContext(new CombinedContext(minusKey2, element), continuationInterceptor);
                }
            }
        }
        return result;
    }
}
