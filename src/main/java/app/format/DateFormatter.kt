package app.format

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Dates for lists that need no context: day, month and 24-hour time, e.g. 05.03. 14:05.
 */
object DateFormatter {

    private val dateTimeFormatter = DateTimeFormat.forPattern("dd.MM. HH:mm")

    fun formatDateTime(dateTime: DateTime): String = dateTimeFormatter.print(dateTime)
}
