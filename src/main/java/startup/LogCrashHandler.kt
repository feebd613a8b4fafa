package startup

import log.queue.LogSender
import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.api.model.log.LogMessage

/**
 * Sends an uncaught exception as an ERROR entry (code 10, for immediate sending), then passes it
 * to the handler that was the default when this one was made, so the process still ends as usual.
 */
class LogCrashHandler : Thread.UncaughtExceptionHandler {
    private val previousHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            LogSender.send(
                LogEntry(
                    LogEntry.TYPE_ERROR,
                    LogEntry.CODE_ERROR_UNCAUGHT_EXCEPTION,
                    LogMessage.create(e = throwable),
                    true,
                    null
                )
            )
        } finally {
            previousHandler?.uncaughtException(thread, throwable)
        }
    }
}
