package lv.lmt.straume.common.api.model

/**
 * A UI event carrying the Profile that changed.
 */
data class ActiveProfileDeleted(
    val profile: Profile
) : WebSocketUiEvent(null)
