/*
 * Formats a PlayerMillis duration as an hours:minutes:seconds string; the signed variant adds a
 * leading minus and formats the absolute value.
 */
package lv.lmt.straume.common.model.player

import kotlin.math.abs
import org.joda.time.Duration
import org.joda.time.format.PeriodFormatterBuilder

fun PlayerMillis.toTimestamp(nullValue: String = "", forceHourDisplay: Boolean = false): String {
    // Zero or negative values return nullValue unless forceHourDisplay is set, which
    // toSignedTimestamp always passes so that negatives still print.
    return if (millis <= 0 && !forceHourDisplay) {
        nullValue
    } else {
        // Minutes and seconds print at least two digits, so 3,725,000 ms, which is 1 h 2 min 5 s,
        // prints as 1:02:05.
        PeriodFormatterBuilder()
            .appendHours().appendSeparator(":")
            .printZeroIfSupported().minimumPrintedDigits(2)
            .appendMinutes().appendSeparator(":")
            .appendSeconds()
            .toFormatter()
            .print(Duration(abs(millis)).toPeriod())
    }
}

fun PlayerMillis.toSignedTimestamp(nullValue: String = ""): String {
    val sign = if (millis >= 0) "" else "-"
    return sign + toTimestamp(nullValue, true)
}
