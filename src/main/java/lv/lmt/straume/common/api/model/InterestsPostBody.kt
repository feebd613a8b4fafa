/*
 * Request body naming chosen interest ids, with a clearAll flag sent alongside.
 */
package lv.lmt.straume.common.api.model

data class InterestsPostBody(
    val clearAll: Boolean,
    val interests: List<Int>
)
