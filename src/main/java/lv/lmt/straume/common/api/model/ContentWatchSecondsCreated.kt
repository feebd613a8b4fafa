package lv.lmt.straume.common.api.model

/**
 * A web socket API event carrying the ContentWatchSeconds it is about.
 */
data class ContentWatchSecondsCreated(
    val contentWatchSeconds: ContentWatchSeconds
) : WebSocketApiEvent(null)
