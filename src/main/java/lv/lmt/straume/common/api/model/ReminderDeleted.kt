package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.content.Notifiable

/**
 * A web socket API event carrying the Notifiable it is about.
 */
data class ReminderDeleted(
    val reminderItem: Notifiable
) : WebSocketApiEvent(null)
