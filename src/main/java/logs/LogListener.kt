package logs

import lv.lmt.straume.common.api.model.log.LogEntry

/**
 * Receives every entry LogSender sends.
 */
interface LogListener {
    fun log(entry: LogEntry)
}
