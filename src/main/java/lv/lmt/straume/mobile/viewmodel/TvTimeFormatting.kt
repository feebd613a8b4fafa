package lv.lmt.straume.mobile.viewmodel

import org.joda.time.DateTime

/**
 * Formats start (epoch milliseconds) as a time of day, "HH:mm:ss". With an end, the two times are
 * joined by separator: "20:00:00 - 21:30:00".
 */
fun formatTvTimeRangeSync(startMillis: Long, endMillis: Long?, separator: String): String {
    val start = DateTime(startMillis).toString("HH:mm:ss")
    return if (endMillis == null) start else "$start $separator ${DateTime(endMillis).toString("HH:mm:ss")}"
}
