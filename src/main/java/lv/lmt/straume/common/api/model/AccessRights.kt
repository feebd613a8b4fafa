/*
 * Access rights held as lists of TV pack, subscription and archive strings, with optional start
 * and end dates.
 */
package lv.lmt.straume.common.api.model

import org.joda.time.DateTime

data class AccessRights(
    val tvPacks: List<String> = emptyList(),
    val subscription: List<String> = emptyList(),
    val dateFrom: DateTime? = null,
    val dateTo: DateTime? = null,
    val archive: List<String> = emptyList()
)
