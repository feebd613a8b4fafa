package startup

import android.content.Context
import app.injection.LogQueueEntryPoint
import app.support.LoggingExceptionHandler
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logs.LogListener
import lv.lmt.straume.common.api.model.log.LogEntry

/**
 * Stores every entry LogSender sends in the application's LogQueue, off the caller's thread.
 * A failure to store one is logged and does not stop later entries.
 */
class LogQueueListener(context: Context) : LogListener {
    private val logQueue =
        EntryPointAccessors.fromApplication(context, LogQueueEntryPoint::class.java).logQueue()
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + LoggingExceptionHandler("Error adding log entry", null)
    )

    override fun log(entry: LogEntry) {
        scope.launch { logQueue.addEntry(entry) }
    }
}
