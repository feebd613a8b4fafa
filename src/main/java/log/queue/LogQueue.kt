/*
 * Queues log entries in a shared Room database and uploads them through the API. The constructor
 * builds the database once and reuses it across instances. addEntry runs storage on the IO
 * dispatcher, and the storage step may call processPendingLogEntryQueue. Each send pass holds this
 * instance's mutex, so passes do not overlap. A pass reads all pending entries in pages, sends
 * them concurrently, and deletes an entry only after a successful response.
 */
package log.queue

import android.content.Context
import androidx.room.Room
import api.LogApi
import com.crashlytics.android.Crashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.framework.log.LogDatabase
import org.joda.time.DateTime
import timber.log.Timber

class LogQueue(context: Context, private val api: LogApi) {
    internal val database: LogDatabase?
    private val mutex = Mutex()

    init {
        if (LogDatabase.instance == null) {
            // Double-checked locking means a caller that waited on the lock sees the instance
            // already set and does not build a second one.
            synchronized(LogDatabase::class) {
                if (LogDatabase.instance == null) LogDatabase.instance = Room.databaseBuilder(
                    context.applicationContext,
                    LogDatabase::class.java,
                    "log.db"
                ).fallbackToDestructiveMigration().build()
            }
        }

        database = LogDatabase.instance
    }

    suspend fun addEntry(entry: LogEntry) {
        withContext(Dispatchers.IO) {
            addEntryContinuation(entry)
        }
    }

    suspend fun processPendingLogEntryQueue() = mutex.withLock {
        if (database == null) return@withLock

        withContext(Dispatchers.IO + LogExceptionHandler()) {
            // supervisorScope keeps one failed send from cancelling the other in-flight sends.
            supervisorScope { sendPendingEntries() }
        }
    }

    private class LogExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception, "Error while sending logs")
            Crashlytics.getInstance().recordException(exception)
        }
    }

    private suspend fun CoroutineScope.sendPendingEntries() {
        // Load entries stored on disk for sending
        val entries = mutableListOf<LogEntry>()

        var endAt = DateTime()
        var count = 0
        // A full page of 30 triggers another query from the last entry's time, so 30 then 12
        // results mean two queries; a null database leaves count at 0 and ends the loop.
        do {
            database?.getLogDao()?.let { dao ->
                val newEntries = dao.findEntriesToSend(endAt, LOG_BATCH_SIZE)

                count = newEntries.size
                entries.addAll(newEntries)
                newEntries.lastOrNull()?.dateTime?.let { endAt = it }
            }
        } while (count == LOG_BATCH_SIZE)

        // Send all entries
        entries.map { entry -> entry to async { api.send(entry) } }.forEach {
            val (entry, deferred) = it
            val response = try {
                deferred.await()
            } catch (e: Exception) {
                // Cancellation is rethrown so it still stops the pass; other failures are logged
                // and the entry stays stored for a later pass.
                if (e is CancellationException) throw e
                LogExceptionHandler().handleException(coroutineContext, e)
                return@forEach
            }

            // A non-successful response leaves the entry in the database.
            if (response.isSuccessful) {
                Timber.d("log entry sent successfully")
                database!!.getLogDao().deleteById(entry.id)
            } else {
                Timber.e("api failed sanity check $entry")
            }
        }
    }

    companion object {
        private const val LOG_BATCH_SIZE = 30
    }
}
