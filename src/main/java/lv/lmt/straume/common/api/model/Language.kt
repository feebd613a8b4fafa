/*
 * A language: numeric id plus nullable name and iso639p1 code strings.
 */
package lv.lmt.straume.common.api.model

data class Language(
    val id: Int,
    val name: String?,
    val iso639p1: String?
)
