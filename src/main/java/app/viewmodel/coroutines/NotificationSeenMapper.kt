/*
 * Function object for mapping a notification list: the item with the given id becomes a copy with
 * isNew false, and every other item passes through unchanged.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.NotificationUiModel

internal class NotificationSeenMapper(private val notificationId: Int) : (NotificationUiModel) -> NotificationUiModel {
    override fun invoke(notification: NotificationUiModel): NotificationUiModel {
        if (notification.id == notificationId) {
            return notification.copy(isNew = false)
        }
        return notification
    }
}
