package lv.lmt.straume.common.model

import lv.lmt.straume.common.api.model.section.Section

/**
 * Only contentId and contentType are required; layout falls back to VERTICAL when not given.
 */
data class NavigationEvent(
    val contentId: Int,
    val contentType: String,
    val contentTitle: String? = null,
    val contentLayout: Section.Layout = Section.Layout.VERTICAL,
    val youtubeStreamId: String? = null,
    val playlistId: Int? = null
) {
    /**
     * The default-argument call as Java callers write it: each set bit of [mask] (bit 4 for the
     * third argument, up to bit 32 for the last) leaves that argument at its default.
     */
    constructor(
        contentId: Int,
        contentType: String,
        contentTitle: String?,
        contentLayout: Section.Layout?,
        youtubeStreamId: String?,
        playlistId: Int?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        contentId,
        contentType,
        if (mask and 4 != 0) null else contentTitle,
        if (mask and 8 != 0) Section.Layout.VERTICAL else contentLayout!!,
        if (mask and 16 != 0) null else youtubeStreamId,
        if (mask and 32 != 0) null else playlistId
    )
}
