package lv.lmt.straume.common.api.model

/**
 * A web socket API event carrying the ContentWatchSeconds it is about.
 */
data class ContentWatchSecondsUpdated(
    val contentWatchSeconds: ContentWatchSeconds
) : WebSocketApiEvent(null)
