package app.date

import org.joda.time.DateTime
import org.joda.time.LocalDate

object DateHelper {

    /** Whether the date falls on the current local day; null is never today. */
    @JvmStatic
    fun isToday(date: DateTime?): Boolean = date?.toLocalDate() == LocalDate.now()
}
