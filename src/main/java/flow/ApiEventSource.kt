package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lv.lmt.straume.common.api.model.WebSocketApiEvent

/** The web socket's API events, passed on as they come. */
class ApiEventSource(
    private val events: Flow<WebSocketApiEvent>
) : Flow<WebSocketApiEvent> {
    override suspend fun collect(collector: FlowCollector<WebSocketApiEvent>) {
        events.collect(collector)
    }
}
