/*
 * Implements CompletableDeferred on JobSupport, so awaiting, cancellation and the parent link
 * reuse the job state machine; whatever is passed to makeCompleting becomes the final state that
 * await returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package app.coroutines

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

class CompletableDeferredImpl<T>(
    parent: Job?
) : JobSupport(true), CompletableDeferred<T> {
    /**
     * Attaches this job under the given parent before any completion can happen.
     */
    init { initParentJob(parent) }

    /**
     * False when already completing or completed, so only the first completion call takes effect.
     */
    override fun complete(value: T): Boolean = makeCompleting(value)

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T

    /**
     * The exception is stored wrapped in CompletedExceptionally rather than passed as a plain value.
     */
    override fun completeExceptionally(exception: Throwable): Boolean =
        makeCompleting(CompletedExceptionally(exception))
}
