/*
 * Adds a listener to LogSender's shared listeners, sends one report and checks the single LogEntry
 * it receives, including that the message holds the given prefix, HTTP code and location as well
 * as the exception's own text.
 */
package log.queue

import logs.LogListener
import lv.lmt.straume.common.api.model.log.LogEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LogSenderTest {
    private val received = mutableListOf<LogEntry>()
    private val listener = object : LogListener {
        override fun log(entry: LogEntry) {
            received.add(entry)
        }
    }

    @After
    fun removeListener() {
        // The list outlives each test instance, so the listener is removed to keep it from
        // receiving later reports.
        LogSender.listeners.remove(listener)
    }

    @Test
    fun aReportIsACaughtErrorEntryCarryingTheApiCodeHttpCodeAndLocation() {
        LogSender.listeners.add(listener)
        LogSender.report("API exception", IllegalStateException("boom"), 4072, 403, "https://x/y")

        val entry = received.single()
        assertEquals(LogEntry.TYPE_ERROR, entry.level)
        assertEquals(LogEntry.CODE_ERROR_CAUGHT_EXCEPTION, entry.code)
        assertEquals("4072", entry.apiErrorCode)
        assertFalse(entry.immediateSending)
        assertTrue(entry.message, entry.message.contains("API exception HTTP 403 https://x/y"))
        assertTrue(entry.message.contains("boom"))
    }
}
