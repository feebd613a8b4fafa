package app.pusher

import kotlinx.coroutines.flow.Flow
import lv.lmt.straume.common.api.model.WebSocketApiEvent

/**
 * The websocket's events; connect() opens the connection they come through.
 */
interface EventSource {
    fun connect()
    fun events(): Flow<WebSocketApiEvent>
}
