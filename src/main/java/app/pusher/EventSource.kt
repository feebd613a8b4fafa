package app.pusher

import kotlinx.coroutines.flow.Flow
import lv.lmt.straume.common.api.model.WebSocketApiEvent

/**
 * The websocket's events; connect() opens the connection they come through, disconnect() closes it.
 */
interface EventSource {
    fun connect()

    /** Closes the connection, leaving none behind; a source with none does nothing. */
    fun disconnect() {}

    /** Whether connect() opened a connection that disconnect() has not closed since. */
    fun isConnected(): Boolean = false
    fun events(): Flow<WebSocketApiEvent>
}
