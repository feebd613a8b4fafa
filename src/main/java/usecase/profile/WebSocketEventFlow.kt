/*
 * Adapts an API web socket event flow into a UI event flow, running each event through the
 * holder's handler during collection.
 */
package usecase.profile

import app.websocket.WebSocketEventHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lv.lmt.straume.common.api.model.WebSocketApiEvent
import lv.lmt.straume.common.api.model.WebSocketUiEvent

/** Maps incoming API web socket events to UI events. */
class WebSocketEventFlow(
    private val source: Flow<WebSocketApiEvent>,
    private val holder: WebSocketEventHolder
) : Flow<WebSocketUiEvent> {
    override suspend fun collect(collector: FlowCollector<WebSocketUiEvent>) {
        source.collect(
            object : FlowCollector<WebSocketApiEvent> {
                override suspend fun emit(value: WebSocketApiEvent) {
                    // The handler is looked up on every event, so swapping it affects later
                    // events; each input yields one output.
                    val uiEvent = holder.eventHandler.invoke(value)
                    collector.emit(uiEvent)
                }
            }
        )
    }
}
