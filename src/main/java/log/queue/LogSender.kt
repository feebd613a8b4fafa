package log.queue

import java.util.concurrent.CopyOnWriteArrayList
import logs.LogListener
import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.api.model.log.LogMessage
import timber.log.Timber

/**
 * Hands log entries to the registered listeners (the application's LogQueueListener stores them
 * for sending). With no listener registered an entry goes nowhere.
 */
object LogSender {

    @JvmField
    val listeners: MutableList<LogListener> = CopyOnWriteArrayList()

    @JvmStatic
    fun send(entry: LogEntry) {
        listeners.forEach { it.log(entry) }
    }

    /**
     * Like send, and also writes the entry to the app's log.
     */
    @JvmStatic
    fun log(entry: LogEntry) {
        Timber.d("Log entry %s", entry)
        send(entry)
    }

    /**
     * Sends a caught error as an ERROR entry with code 403. The API error code goes to the entry's
     * apiErrorCode; the HTTP code and the location are added to the message text.
     */
    @JvmStatic
    @JvmOverloads
    fun report(
        message: String,
        throwable: Throwable?,
        code: Int? = null,
        httpCode: Int? = null,
        location: String? = null
    ) {
        val text = listOfNotNull(message, httpCode?.let { "HTTP $it" }, location).joinToString(" ")
        send(
            LogEntry(
                LogEntry.TYPE_ERROR,
                LogEntry.CODE_ERROR_CAUGHT_EXCEPTION,
                LogMessage.create(text, throwable),
                false,
                code?.toString()
            )
        )
    }
}
