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
)
