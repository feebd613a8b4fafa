package ui

import org.junit.Assert.assertEquals
import org.junit.Test

class RetryManagerRetryTest {

    @Test
    fun retriesUpToTheLimitThenGivesUpAndStartsOver() {
        val manager = RetryManager()
        val seen = mutableListOf<String>()
        val callback = object : RetryManager.RetryCallback {
            override fun onGiveUp() { seen += "giveUp@${manager.retryCount}" }
            override fun onRetry() { seen += "retry@${manager.retryCount}" }
        }
        repeat(MAX_RETRIES + 2) { manager.retry(callback) }
        // Giving up sees the full count, then the count is reset for the next failure sequence.
        assertEquals(listOf("retry@1", "retry@2", "retry@3", "giveUp@3", "retry@1"), seen)
    }
}
