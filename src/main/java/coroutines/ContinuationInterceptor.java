/*
 * Context element that can wrap a continuation and later release the wrapped one. CombineContexts
 * looks it up by Key.instance.
 */
package coroutines;

import kotlin.coroutines.Continuation;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    static int createDefaultValue() { return 0; }

    static final int defaultValue = createDefaultValue();

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);

    /**
     * Key has no state and does not override equals, so lookups match only this same instance.
     */
    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key instance = new Key();
    }
}
