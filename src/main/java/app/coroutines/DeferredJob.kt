/*
 * Deferred built on AbstractCoroutine, so a coroutine's result becomes its awaited value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * The active flag picks whether it starts running at once or stays lazy.
 */
@OptIn(InternalCoroutinesApi::class)
open class DeferredJob<T>(parent: CoroutineContext, active: Boolean) : AbstractCoroutine<T>(
    parent, true, active
), Deferred<T> {

    /**
     * awaitInternal returns Any?, hence the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T
}
