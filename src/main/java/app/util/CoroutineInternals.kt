/*
 * Two helpers that reach into kotlinx.coroutines internals, compiled into the shared AppUtils
 * facade. getOrCreateCancellable gives a suspension its cancellable continuation, reusing one
 * cached on a dispatched continuation where possible. runWithResult starts a block directly in a
 * scope coroutine.
 */
@file:JvmName("AppUtils")
@file:JvmMultifileClass
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import kotlinx.coroutines.Active
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletedContinuation
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.REUSABLE_CLAIMED
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Reuses the continuation cached by a dispatched continuation when it can be reset, else creates a new one.
@Suppress("UNCHECKED_CAST")
fun <T> getOrCreateCancellable(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    // Only a dispatched continuation has the reuse slot; any other delegate gets a fresh instance.
    if (delegate !is DispatchedContinuation<T>) {
        return CancellableContinuationImpl(delegate, 2)
    }
    var claimed: CancellableContinuationImpl<T>?
    while (true) {
        val state = delegate._reusableCancellableContinuation.value
        if (state == null) {
            // An empty slot is marked claimed with nothing to reuse, so a fresh instance is
            // created at the end.
            delegate._reusableCancellableContinuation.value = REUSABLE_CLAIMED
            claimed = null
            break
        }
        if (state !is CancellableContinuationImpl<*>) {
            error("Inconsistent state $state")
        }
        // If another thread changed the slot between the read and the claim, the loop reads it
        // again.
        if (delegate._reusableCancellableContinuation.compareAndSet(state, REUSABLE_CLAIMED)) {
            claimed = state as CancellableContinuationImpl<T>
            break
        }
    }
    if (claimed != null) {
        val state = claimed._state.value
        // A cached continuation holding an idempotent resume cannot be reset, so it is detached
        // and a new one is made. Otherwise its decision and state are reset for reuse.
        if (state is CompletedContinuation && state.idempotentResume != null) {
            claimed.detachChild()
        } else {
            claimed._decision.value = 0
            claimed._state.value = Active
            return claimed
        }
    }
    return CancellableContinuationImpl(delegate, 2)
}

// Starts the block in this scope without dispatching; returns its result or COROUTINE_SUSPENDED.
fun <T, R> ScopeCoroutine<T>.runWithResult(
    value: R,
    block: suspend R.() -> T
): Any? {
    this.initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(value, this)
    } catch (exception: Throwable) {
        CompletedExceptionally(exception)
    }
    val suspended = result === COROUTINE_SUSPENDED
    return if (suspended) {
        COROUTINE_SUSPENDED
    } else {
        val terminatedResult = makeCompletingOnce(result)
        // Children still running keep the scope completing, so the caller sees a suspension.
        if (terminatedResult === COMPLETING_WAITING_CHILDREN) {
            COROUTINE_SUSPENDED
        } else {
            if (terminatedResult is CompletedExceptionally)
                throw terminatedResult.cause

            terminatedResult.unboxState()
        }
    }
}
