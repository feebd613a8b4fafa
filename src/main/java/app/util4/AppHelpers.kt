/*
 * Holds helpers that keep no state of their own: binding a snap helper and position listener to a
 * RecyclerView, cancelling a channel, running a suspend block under a swapped context state,
 * routing coroutine exceptions, precondition and component lookup checks, and choosing the first
 * landscape or portrait image.
 */
package app.util4

import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.d0_2
import calendar.CalendarDateClickAction
import channels.CancellableChannel
import components.Component
import components.ComponentHolder
import contexts.ContextStateSwitcher
import errors.CoroutineFailureHandler
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineExceptionHandler
import lv.lmt.straume.common.api.model.ApiImage
import ui.PositionListener
import ui.ScrollPositionListener

fun attachSnapHelper(
    recyclerView: RecyclerView,
    snapHelper: d0_2,
    notifyMode: ScrollPositionListener.NotifyMode,
    positionListener: PositionListener
) {
    val attached = snapHelper.a
    // Rebind the snap helper only when it is not already bound to this RecyclerView
    if (attached !== recyclerView) {
        if (attached != null) {
            val scrollListener = snapHelper.c
            attached.n0_3?.remove(scrollListener)
            snapHelper.a.onFlingListener = null
        }
        snapHelper.a = recyclerView
        if (recyclerView.onFlingListener != null) {
            throw IllegalStateException("An instance of OnFlingListener already set.")
        }
        snapHelper.a.i(snapHelper.c)
        snapHelper.a.onFlingListener = snapHelper
        snapHelper.b = Scroller(snapHelper.a.context, DecelerateInterpolator())
        snapHelper.d()
    }
    // Runs on every call, even when no rebinding happened above.
    recyclerView.i(
        ScrollPositionListener(
            snapHelper,
            positionListener,
            notifyMode
        )
    )
}

fun cancelChannel(channel: CancellableChannel<*>, cause: Throwable?) {
    // A null cause cancels with null, and a CancellationException is passed through unchanged; any
    // other cause becomes the cause of a new CancellationException.
    val cancellationException = cause?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed").apply {
            initCause(cause) } }
    channel.cancel(cancellationException)
}

/**
 * Passes the old state to ContextStateSwitcher.update and restores its returned value in finally,
 * so the switch is undone once the block returns or suspends; the block's raw return becomes this
 * call's result.
 */
suspend fun <T, V> runWithThreadContext(context: CoroutineContext, value: V, oldState: Any?, block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldValue = ContextStateSwitcher.update(context, oldState)
        try {
            val wrapped = CalendarDateClickAction(continuation, context)
            @Suppress("UNCHECKED_CAST")
            (block as (V, Continuation<T>) -> Any?).invoke(value, wrapped)
        } finally {
            ContextStateSwitcher.restore(context, oldValue)
        }
    }

/**
 * Uses the context's CoroutineExceptionHandler when one exists; otherwise, or if that handler
 * throws, the failure goes to CoroutineFailureHandler.
 */
fun CoroutineContext.handleCoroutineException(exception: Throwable): Unit {
    try {
        val handler = get(CoroutineExceptionHandler)
        if (handler != null) {
            handler.handleException(this, exception)
            return
        }
    } catch (t: Throwable) {
        // A different throwable is wrapped in a RuntimeException with the original exception
        // suppressed; the same object rethrown is reported alone.
        CoroutineFailureHandler.handle(this, if (exception !== t) {
            RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(exception) }
        } else exception)
        return
    }
    CoroutineFailureHandler.handle(this, exception)
}

/**
 * The message is formatted only on failure, e.g. checkState(false, "%d items", 3) throws with "3
 * items".
 */
fun checkState(condition: Boolean, message: String, vararg args: Any) {
    if (!condition) {
        throw IllegalStateException(String.format(message, *args))
    }
}

/**
 * Unwraps holders recursively until a Component is reached; clazz.cast throws ClassCastException
 * if it is not of the requested type.
 */
fun <T> findComponent(obj: Any, clazz: Class<T>): T = when(obj) {
    is Component -> clazz.cast(obj)
    is ComponentHolder -> findComponent(obj.component(), clazz)
    else -> throw IllegalStateException(String.format("Given component holder %s does not implement %s or %s", obj.javaClass, Component::class.java, ComponentHolder::class.java))
}

/**
 * Null for an empty list or one without a landscape image; the first match wins.
 */
val List<ApiImage>.firstLandscapeImage
    get() = firstOrNull { it.isLandscape }

val List<ApiImage>.firstPortraitImage
    get() = firstOrNull { it.isPortrait }
