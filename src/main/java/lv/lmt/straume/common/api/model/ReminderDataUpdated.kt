package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.content.Notifiable

/**
 * A UI event carrying the Notifiable that changed.
 */
data class ReminderDataUpdated(
    val reminderItem: Notifiable
) : WebSocketUiEvent(null)
