package lv.lmt.straume.mobile.uimodel

/**
 * allowInteraction is false for a live channel, which cannot be seeked; willBeAvailableInArchive
 * tells whether the program can be watched again later.
 */
data class PlayerControlUiModel(
    val title: String,
    val allowInteraction: Boolean,
    val willBeAvailableInArchive: Boolean = false
)
