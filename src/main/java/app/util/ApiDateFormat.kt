package app.util

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Dates as the API's query parameters take them (updated_after): ISO 8601 with milliseconds and
 * offset, for example 2024-05-01T10:15:30.000+03:00.
 */
object ApiDateFormat {
    private val formatter = ISODateTimeFormat.dateTime()

    fun format(dateTime: DateTime): String = formatter.print(dateTime)
}
