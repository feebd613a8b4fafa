package app.format

import android.content.Context
import android.text.format.DateUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Dates for lists that need no context: day, month and 24-hour time, e.g. 05.03. 14:05.
 */
object DateFormatter {

    private val dateTimeFormatter = DateTimeFormat.forPattern("dd.MM. HH:mm")

    fun formatDateTime(dateTime: DateTime): String = dateTimeFormatter.print(dateTime)

    /** Date and time in the device's format (the player's "watch from" label). */
    @JvmStatic
    fun formatDate(dateTime: DateTime, context: Context): String =
        DateUtils.formatDateTime(context, dateTime.millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}
