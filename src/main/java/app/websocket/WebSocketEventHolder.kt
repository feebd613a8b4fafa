package app.websocket

/** Holds the handler that turns API web socket events into UI events. */
interface WebSocketEventHolder {
    val eventHandler: WebSocketEventHandler
}
