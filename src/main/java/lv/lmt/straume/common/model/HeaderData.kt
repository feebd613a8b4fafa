/*
 * Wraps a single nullable Joda-Time DateTime as an immutable value object.
 */
package lv.lmt.straume.common.model

import org.joda.time.DateTime

data class HeaderData(
    val dateTime: DateTime?
)
