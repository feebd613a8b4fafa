@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import api.gson.GsonProvider
import kotlinx.coroutines.Active
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletedContinuation
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.REUSABLE_CLAIMED
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.common.api.model.content.EpgItem
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

fun sum(values: IntArray): Int {
    var total: Int = 0
    for (value in values) {
        total += value
    }
    return total
}

fun getDurationSeconds(epgItem: EpgItem): Long {
    // Integer division drops the remainder, so 90500 ms gives 90 seconds.
    return (epgItem.endTime.getMillis() - epgItem.startTime.getMillis()) / 1000
}

fun <T> checkNotNull(value: T?, type: Class<T>) {
    if (value == null) {
        throw IllegalStateException(type.getCanonicalName() + " must be set")
    }
}

fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    return Math.sqrt((((((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)))).toDouble())).toFloat()
}

fun distance(x1: Int, y1: Int, x2: Int, y2: Int): Float {
    return Math.sqrt((((((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)))).toDouble())).toFloat()
}

// Reuses the continuation cached by a dispatched continuation when it can be reset, else creates a new one.
@Suppress("UNCHECKED_CAST")
fun <T> getOrCreateCancellable(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    // Only a dispatched continuation has a cached instance to reuse.
    if (delegate !is DispatchedContinuation<T>) {
        return CancellableContinuationImpl(delegate, 2)
    }
    var claimed: CancellableContinuationImpl<T>?
    while (true) {
        val state = delegate._reusableCancellableContinuation.value
        // An empty slot is claimed so that later calls see it as taken; nothing is reused here.
        if (state == null) {
            delegate._reusableCancellableContinuation.value = REUSABLE_CLAIMED
            claimed = null
            break
        }
        if (state !is CancellableContinuationImpl<*>) {
            error("Inconsistent state $state")
        }
        // If another thread changes the slot first, the loop reads it again and retries.
        if (delegate._reusableCancellableContinuation.compareAndSet(state, REUSABLE_CLAIMED)) {
            claimed = state as CancellableContinuationImpl<T>
            break
        }
    }
    if (claimed != null) {
        val state = claimed._state.value
        // An instance already resumed with an idempotent token cannot be reset, so it is detached
        // and a new one is built.
        if (state is CompletedContinuation && state.idempotentResume != null) {
            claimed.detachChild()
        } else {
            // Resetting the decision and the state makes the reused instance behave like a fresh
            // one.
            claimed._decision.value = 0
            claimed._state.value = Active
            return claimed
        }
    }
    return CancellableContinuationImpl(delegate, 2)
}

fun getApplication(context: Context): Application {
    if (context is Application) return context
    var current: Context? = context
    // Wrappers are unwrapped until an Application is found; the call throws if the chain ends
    // first.
    while (current is ContextWrapper) {
        val base = current.baseContext
        if (base is Application) {
            return base
        }
        current = base
    }
    throw IllegalStateException("Could not find an Application in the given context: $context")
}

fun <T> createLazy(
    initializer: (() -> T)
): Lazy<T> = lazy(initializer)

fun Int.floorMod(divider: Int): Int {
    // For a positive divider the result lies in 0 until divider: -7 rem 3 is -1, which becomes 2.
    return this.rem(divider).let { if (it < 0) it + divider else it }
}

fun Long.floorMod(divider: Long): Long {
    return this.rem(divider).let { if (it < 0) it + divider else it }
}

fun Float.roundToInt(): Int {
    // Rounds halves away from zero because toInt truncates: 2.5 gives 3 and -2.5 gives -3.
    return (this + (if (this < 0.0f) -0.5f else 0.5f)).toInt()
}

// Starts the block in this scope without dispatching; returns its result or COROUTINE_SUSPENDED.
fun <T, R> ScopeCoroutine<T>.runWithResult(
    value: R,
    block: suspend R.() -> T
): Any? {
    // The parent job is attached before the block runs, so parent cancellation reaches it.
    this.initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(value, this)
    } catch (exception: Throwable) {
        // Synchronous throws go through the same completion path as normal results.
        CompletedExceptionally(exception)
    }
    val suspended = result === COROUTINE_SUSPENDED
    return if (suspended) {
        COROUTINE_SUSPENDED
    } else {
        val terminatedResult = makeCompletingOnce(result)
        // Children are still running, so the caller is told the scope has suspended.
        if (terminatedResult === COMPLETING_WAITING_CHILDREN) {
            COROUTINE_SUSPENDED
        } else {
            if (terminatedResult is CompletedExceptionally)
                // Exceptional completion is rethrown straight to the caller.
                throw terminatedResult.cause

            terminatedResult.unboxState()
        }
    }
}
