package lv.lmt.straume.common.api.model

/**
 * A web socket API event carrying the Profile it is about.
 */
data class ProfileUpdated(
    val profile: Profile
) : WebSocketApiEvent(null)
