package app.injection

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.delay

/**
 * Sends the application's stored log entries now and then every minute, for as long as the
 * coroutine that runs it is active.
 */
class LogFlushLoop(context: Context) {
    private val logQueue =
        EntryPointAccessors.fromApplication(context, LogQueueEntryPoint::class.java).logQueue()

    suspend fun run() {
        while (true) {
            logQueue.processPendingLogEntryQueue()
            delay(FLUSH_INTERVAL_MS)
        }
    }

    companion object {
        const val FLUSH_INTERVAL_MS = 60_000L
    }
}
