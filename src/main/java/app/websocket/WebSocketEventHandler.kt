package app.websocket

import lv.lmt.straume.common.api.model.WebSocketApiEvent
import lv.lmt.straume.common.api.model.WebSocketUiEvent

/** Applies one API web socket event and returns the UI event it gives. */
interface WebSocketEventHandler {
    suspend operator fun invoke(event: WebSocketApiEvent): WebSocketUiEvent
}
