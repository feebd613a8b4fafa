package lv.lmt.straume.common.api.model

/**
 * Envelope of cursor-paged answers; meta.nextCursor asks for the following page.
 */
data class ApiDataCursor<out T>(
    val data: T,
    val meta: Meta? = null
) {
    data class Meta(val nextCursor: String? = null)
}
