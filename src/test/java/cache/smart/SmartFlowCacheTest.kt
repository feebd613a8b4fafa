/*
 * Checks when SmartFlowCache emits its stored value, fetches a new one, or does both. It uses a
 * fetcher that counts its calls and returns "fresh" followed by the count.
 */
package cache.smart

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class SmartFlowCacheTest {

    private class Cache(validityCheck: (() -> Boolean)?, interval: Long) :
        SmartFlowCache<String>({ fetches++; "fresh$fetches" }, validityCheck, interval) {
        // The counter is shared across instances, so cache() resets it before building each one.
        companion object { var fetches = 0 }
    }

    private fun cache(validityCheck: (() -> Boolean)? = null, interval: Long = 60_000L): Cache {
        Cache.fetches = 0
        return Cache(validityCheck, interval)
    }

    @Test
    fun emptyCacheFetchesOnceAndEmitsOnlyTheFreshValue() = runBlocking {
        val cache = cache()
        // An empty cache emits nothing before the fetch, and the flow completes after the fresh
        // value, so toList returns.
        assertEquals(listOf("fresh1"), cache.valueFlow.toList())
        assertEquals(1, Cache.fetches)
    }

    @Test
    fun valueWithinTheIntervalIsEmittedWithoutFetching() = runBlocking {
        val cache = cache()
        cache.setValue("cached")
        assertEquals(listOf("cached"), cache.valueFlow.toList())
        assertEquals(0, Cache.fetches)
    }

    @Test
    fun expiredValueIsEmittedThenRefreshed() = runBlocking {
        val cache = cache(interval = 1_000L)
        cache.setValue("stale")
        // A value five seconds old against a one-second interval is expired.
        cache.lastFetchTime = DateTime().millis - 5_000L
        assertEquals(listOf("stale", "fresh1"), cache.valueFlow.toList())
        // the refresh restarts the interval: the next collection does not fetch again
        assertEquals(listOf("fresh1"), cache.valueFlow.toList())
    }

    @Test
    fun passingValidityCheckFetchesEvenOverAFreshValue() = runBlocking {
        // A validity check returning true forces a fetch and hides the stored value, even within
        // the interval.
        val cache = cache(validityCheck = { true })
        cache.setValue("cached")
        assertEquals(listOf("fresh1"), cache.valueFlow.toList())
    }
}
