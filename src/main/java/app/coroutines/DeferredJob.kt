package app.coroutines

import kotlin.coroutines.CoroutineContext

open class DeferredJob<T>(parent: CoroutineContext, active: Boolean) : CoroutineBase<T>(
    parent, active
), Deferred<T> {

    /**
     * awaitInternal is untyped, so its result is cast back to T without a check.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T
}
