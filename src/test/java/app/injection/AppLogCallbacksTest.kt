/*
 * Drives AppLogCallbacks through two session starts and two stops and collects what LogSender
 * passes to its listeners, checking that only the start reported with 1 and the stop reported with
 * 0 produce entries.
 */
package app.injection

import log.queue.LogSender
import logs.LogListener
import lv.lmt.straume.common.api.model.log.LogEntry
import org.junit.Assert.assertEquals
import org.junit.Test

class AppLogCallbacksTest {

    @Test
    fun onlyTheFirstStartAndTheLastStopAreLogged() {
        val received = mutableListOf<LogEntry>()
        val listener = object : LogListener {
            override fun log(entry: LogEntry) {
                received.add(entry)
            }
        }
        // LogSender.listeners is shared static state, so the listener is removed in finally even
        // when an assertion fails.
        LogSender.listeners.add(listener)
        try {
            val callbacks = AppLogCallbacks()
            callbacks.onSessionStarted(1)
            callbacks.onSessionStarted(2)
            callbacks.onSessionStopped(1)
            callbacks.onSessionStopped(0)

            assertEquals(listOf(LogEntry.CODE_INFO_APP_START, LogEntry.CODE_INFO_APP_CLOSE), received.map { it.code })
            // The start entry is queued; the close entry asks for immediate sending.
            assertEquals(listOf(false, true), received.map { it.immediateSending })
        } finally {
            LogSender.listeners.remove(listener)
        }
    }
}
