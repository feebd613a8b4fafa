package lv.lmt.straume.common.api.model

/**
 * A UI event carrying the Profile that changed.
 */
data class ProfileDataChanged(
    val profile: Profile
) : WebSocketUiEvent(null)
