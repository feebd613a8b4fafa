/*
 * Stateless helpers shared across the app: summing, EPG item duration, null checks, planar
 * distance, finding the Application from a Context, lazy creation, non-negative modulo and
 * rounding. None of them holds state.
 */
@file:JvmName("AppUtils")
@file:JvmMultifileClass

package app.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import api.gson.GsonProvider
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.common.api.model.content.EpgItem
import retrofit2.Response

fun sum(values: IntArray): Int {
    var total: Int = 0
    for (value in values) {
        total += value
    }
    return total
}

/**
 * Subtracts start from end in milliseconds and truncates by integer division, so an item lasting
 * 90 500 ms yields 90.
 */
fun getDurationSeconds(epgItem: EpgItem): Long {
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

/**
 * Walks ContextWrapper layers through baseContext until one is an Application. If the chain has
 * none, it throws IllegalStateException.
 */
fun getApplication(context: Context): Application {
    if (context is Application) return context
    var current: Context? = context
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

/**
 * Moves a negative remainder up by one divider, so (-7).floorMod(3) gives -1 + 3 = 2.
 */
fun Int.floorMod(divider: Int): Int {
    return this.rem(divider).let { if (it < 0) it + divider else it }
}

fun Long.floorMod(divider: Long): Long {
    return this.rem(divider).let { if (it < 0) it + divider else it }
}

/**
 * Rounds half away from zero, because the offset follows the sign before truncation: 2.5f gives 3
 * and -2.5f gives -3.
 */
fun Float.roundToInt(): Int {
    return (this + (if (this < 0.0f) -0.5f else 0.5f)).toInt()
}

