package profile

import app.websocket.WebSocketEventHandler
import app.websocket.WebSocketEventHolder

/** The profile repository together with the handler of its web socket events. */
class ProfileHolder(
    val repository: Any,
    override val eventHandler: WebSocketEventHandler
) : WebSocketEventHolder
