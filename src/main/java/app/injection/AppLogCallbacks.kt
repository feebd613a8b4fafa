package app.injection

import app.support.SessionTracker
import log.queue.LogSender
import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.api.model.log.LogMessage

/**
 * Logs the app's start when its first activity starts (depth 1) and its close, sent at once, when
 * the last one stops (depth 0).
 */
class AppLogCallbacks : SessionTracker.SessionListener {

    override fun onSessionStarted(depth: Int) {
        if (depth == 1) {
            LogSender.log(
                LogEntry(
                    LogEntry.TYPE_INFO,
                    LogEntry.CODE_INFO_APP_START,
                    LogMessage.create(LogEntry.MESSAGE_APP_START),
                    false,
                    null
                )
            )
        }
    }

    override fun onSessionStopped(depth: Int) {
        if (depth == 0) {
            LogSender.log(
                LogEntry(
                    LogEntry.TYPE_INFO,
                    LogEntry.CODE_INFO_APP_CLOSE,
                    LogMessage.create(LogEntry.MESSAGE_APP_STOP),
                    true,
                    null
                )
            )
        }
    }
}
