/*
 * Wraps a payload of any type with optional search metadata.
 */
package lv.lmt.straume.common.api.model

data class ApiDataSearch<out T>(
    val data: T,
    val meta: SearchMeta? = null
)
