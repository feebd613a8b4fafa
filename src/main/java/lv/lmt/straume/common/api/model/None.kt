package lv.lmt.straume.common.api.model

/**
 * The UI event for an API event that changes nothing on screen.
 */
object None : WebSocketUiEvent(null)
