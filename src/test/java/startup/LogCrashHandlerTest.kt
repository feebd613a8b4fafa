/*
 * Calls LogCrashHandler.uncaughtException directly and captures both of its outputs. Log entries
 * reach a listener added to the global LogSender.listeners, and the throwable reaches a lambda
 * installed as the process-wide default handler. Both hooks are global, so the finally block
 * removes the listener and restores the saved default handler even when an assertion fails.
 */
package startup

import log.queue.LogSender
import logs.LogListener
import lv.lmt.straume.common.api.model.log.LogEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LogCrashHandlerTest {

    @Test
    fun anUncaughtExceptionIsSentAtOnceThenPassedToThePreviousHandler() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val passedOn = mutableListOf<Throwable>()
        val received = mutableListOf<LogEntry>()
        val listener = object : LogListener {
            override fun log(entry: LogEntry) {
                received.add(entry)
            }
        }
        // Installed before LogCrashHandler is constructed, so the handler finds this lambda as the
        // default whenever it reads it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn.add(e) }
        LogSender.listeners.add(listener)
        try {
            val crash = RuntimeException("crash")
            LogCrashHandler().uncaughtException(Thread.currentThread(), crash)

            // single() fails on zero or several entries, so exactly one entry must be logged.
            val entry = received.single()
            assertEquals(LogEntry.TYPE_ERROR, entry.level)
            assertEquals(LogEntry.CODE_ERROR_UNCAUGHT_EXCEPTION, entry.code)
            assertTrue(entry.immediateSending)
            assertSame(crash, passedOn.single())
        } finally {
            LogSender.listeners.remove(listener)
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
