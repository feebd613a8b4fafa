package lv.lmt.straume.common.api.model

/**
 * The API event that a user's TVE code was processed; it carries no payload.
 */
object UserTveCodeProcessed : WebSocketApiEvent(null)
