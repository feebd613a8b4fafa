/*
 * Loads the current profile's notifications and sorts them by creation time into today, yesterday
 * and older buckets. It then flattens them into one list in which a label row heads each bucket.
 * The loading state and the list are posted as LiveData, and emptyStateVisible is derived from
 * both. Guests get no notifications at all.
 */
package lv.lmt.straume.mobile.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.ProfileRepository
import app.livedata.combineLiveData
import app.support.DateFormattingKt
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.Notification
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.NotificationUiModel
import org.joda.time.DateTime
import viewmodel.ReferrerScreen

class NotificationListViewModel(
    val profileRepository: ProfileRepository
) : ReferrerScreen() {
    internal val mutableNotifications = MutableLiveData<List<NotificationUiModel>>()

    val notifications: LiveData<List<NotificationUiModel>>
        get() = mutableNotifications

    /**
     * A non-empty bucket yields at least a label plus one item, which is two rows. So fewer than
     * two rows means there are no notifications; a null list also counts as empty.
     */
    val emptyStateVisible = loadingState.combineLiveData(notifications) { loading, notifications ->
        loading != true && (notifications == null || notifications.size < 2)
    }

    suspend fun loadNotifications(context: Context) {
        loadingState.postValue(true)

        // Guests skip the data source entirely and end up with an empty list.
        val notifications = if (profileRepository.sharedPreferenceManager.isGuest()) {
            emptyList<Notification>()
        } else {
            profileRepository.profileDataSource.getNotificationList()
        }

        val uiModels = mutableListOf<NotificationUiModel>()

        notifications.groupBy {// grouping by section tittle
            return@groupBy when {
                // Today covers anything after today's midnight, and older covers anything before
                // yesterday's midnight. For example, at 10:00 an item from 23:00 the day before is
                // yesterday, and one from two days ago is older. Sections appear in the order
                // their first item appears in the list.
                it.createdAt.isAfter(DateTime().withTimeAtStartOfDay()) -> R.string.reminders_today_subtitle
                it.createdAt.isBefore(
                    DateTime().minusDays(1).withTimeAtStartOfDay()/*12m of yesterday*/
                ) -> R.string.reminders_old_subtitle
                else -> R.string.reminders_yesterday_subtitle
            }
        }.forEach { (sectionTitle, sectionNotifications) ->

            uiModels.add(NotificationUiModel(id = -1, title = context.getString(sectionTitle), attachmentType = "label"))

            // The label row added just before this one uses id -1 and attachmentType "label",
            // which set it apart from real notifications.
            sectionNotifications
                .map {
                    // With no attachment, the title falls back to the subject, and attachmentType
                    // and image are null.
                    NotificationUiModel(
                        id = it.id,
                        title = it.attachment?.title ?: it.subject,
                        subtitle = DateFormattingKt.formatDateTime(it.createdAt, context),
                        attachmentId = it.attachmentId,
                        attachmentType = it.attachment?.type,
                        image = it.attachment?.run {
                            ContentUiModel.Builder()
                                .withContentType(type)
                                .withImages(images)
                                .build()
                        }?.getContentTypeDependentImage(Section.Layout.HORIZONTAL),
                        isNew = !it.seen(),
                        url = it.url
                    )
                }.let {
                    uiModels.addAll(it)
                }
        }

        // The flag is cleared before the list is posted; both updates use postValue, so this can
        // run off the main thread.
        loadingState.postValue(false)
        mutableNotifications.postValue(uiModels)
    }
}
