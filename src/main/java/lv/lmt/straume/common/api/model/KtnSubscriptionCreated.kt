package lv.lmt.straume.common.api.model

/**
 * A web socket API event carrying the KtnSubscription it is about.
 */
data class KtnSubscriptionCreated(
    val ktnSubscription: KtnSubscription
) : WebSocketApiEvent(null)
