/*
 * Marks one notification as seen by id through the profile repository's data source.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.NotificationListViewModel

internal suspend fun markNotificationSeen(viewModel: NotificationListViewModel, notificationId: Int) {
    viewModel.profileRepository.profileDataSource.setNotificationSeen(notificationId)
}
