/*
 * Serves one cached value as a flow: each collection fetches through the suspend lambda when the
 * check returns true, or, with no check, when nothing is cached. Otherwise a value older than the
 * interval is emitted, refreshed and emitted again. setValue replaces the value and resets its
 * age.
 */
package cache.smart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.joda.time.DateTime

abstract class SmartFlowCache<T>(
    private val apiFetchNew: suspend () -> T,
    private val cacheValidityCheck: (() -> Boolean)?,
    private val refreshIntervalMillis: Long
) {
    var lastFetchTime = 0L
    var cachedValue: T? = null

    val valueFlow: Flow<T> = flow {
        if (cacheValidityCheck?.invoke() ?: (cachedValue == null)) {
            fetchAndUpdate()
        } else {
            // With an interval of 60000 and a fetch at 1000, a collection at 70000 finds it stale.
            if (lastFetchTime + refreshIntervalMillis < DateTime().millis) {
                cachedValue?.also { emit(it) }
                fetchAndUpdate()
            }
        }
        //after api data is ready
        cachedValue?.also { emit(it) }
    }

    private suspend fun fetchAndUpdate() {
        cachedValue = apiFetchNew.invoke()
        lastFetchTime = DateTime().millis
    }

    fun setValue(newValue: T) {
        cachedValue = newValue
        lastFetchTime = DateTime().millis
    }

}
