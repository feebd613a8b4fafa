/*
 * Stores a log entry in the database and starts a send pass on backlog or request.
 */
package log.queue

import lv.lmt.straume.common.api.model.log.LogEntry
import timber.log.Timber

internal suspend fun LogQueue.addEntryContinuation(entry: LogEntry) {
    val dbToUse = database!!
    val rows = dbToUse.getLogDao().countEntries()

    // The count is taken before the insert, so above 500 rows the new entry is not stored and only
    // a send pass runs.
    if (rows > 500) {
        Timber.w("Too many log entries")
        processPendingLogEntryQueue()
        return
    }

    Timber.d("Adding log to room %s", entry)
    dbToUse.getLogDao().insert(entry)

    if (rows > 20 || entry.immediateSending) {
        processPendingLogEntryQueue()
    }
}
