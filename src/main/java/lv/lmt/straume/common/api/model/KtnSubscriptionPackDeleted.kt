package lv.lmt.straume.common.api.model

/**
 * A web socket API event carrying the KtnSubscriptionPack it is about.
 */
data class KtnSubscriptionPackDeleted(
    val ktnSubscriptionPack: KtnSubscriptionPack
) : WebSocketApiEvent(null)
