package lv.lmt.straume.common.api.model.log

/**
 * The message part of a log entry; LogEntry sends it as JSON.
 */
data class LogMessage(
    val message: String? = null,
    val error: String? = null
) {
    companion object {
        @JvmStatic
        fun create(message: String? = null, e: Throwable? = null) =
            LogMessage(message, e?.stackTraceToString())
    }
}
