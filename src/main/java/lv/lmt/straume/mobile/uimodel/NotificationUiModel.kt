package lv.lmt.straume.mobile.uimodel

import lv.lmt.straume.common.api.model.ApiImage

/**
 * A row of the notification list. An attachmentType of "label" makes it a group header that shows
 * only its title.
 */
data class NotificationUiModel(
    val id: Int,
    val title: String,
    val subtitle: String? = null,
    val attachmentId: Int? = null,
    val attachmentType: String?,
    val image: ApiImage? = null,
    val isNew: Boolean = false,
    val url: String? = null
)
