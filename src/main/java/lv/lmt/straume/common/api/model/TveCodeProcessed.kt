package lv.lmt.straume.common.api.model

/**
 * The UI event that a TVE code was processed.
 */
object TveCodeProcessed : WebSocketUiEvent(null)
