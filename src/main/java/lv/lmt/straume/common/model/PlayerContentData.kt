package lv.lmt.straume.common.model

/**
 * Wrapper class for content data that player need to prepare
 */
data class PlayerContentData(
    val contentId: Int,
    val contentType: String,
    val playlistId: Int? = null,
    val multiplexStreamId: Int? = null,
    val originId: Int? = null
)
