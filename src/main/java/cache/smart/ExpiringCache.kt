package cache.smart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.joda.time.DateTime

/**
 * A list loaded by [fetch] and kept until [isExpired] reports true or [refreshIntervalMillis] has
 * passed since [lastFetchMillis]; then the next collector of [flow] loads it again.
 */
class ExpiringCache<T>(
    private val fetch: suspend () -> List<T>,
    private val isExpired: () -> Boolean,
    private val refreshIntervalMillis: Long = 300000L,
) {
    var value: List<T>? = null
    var lastFetchMillis = 0L

    val flow: Flow<List<T>> = flow {
        val cached = value
        if (cached == null || isExpired() || lastFetchMillis + refreshIntervalMillis < DateTime().millis) {
            emit(fetch().also { store(it) })
        } else {
            emit(cached)
        }
    }

    fun store(items: List<T>) {
        value = items
        lastFetchMillis = DateTime().millis
    }

    // add and remove patch a loaded list only; with nothing loaded, the next read fetches anyway.
    fun add(item: T) {
        value = value?.plus(item)
    }

    fun remove(item: T) {
        value = value?.minus(item)
    }
}
