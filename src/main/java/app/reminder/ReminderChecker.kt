package app.reminder

import lv.lmt.straume.common.api.model.content.EpgItem
import profile.ProfileDataSource2
import session.TvClientChecker

/**
 * Whether a reminder is set, from the profile's reminder list. A guest (the checker's login state)
 * has none and no list is read. A program that is part of a series has its reminder on the series.
 */
class ReminderChecker(
    private val dataSource: ProfileDataSource2,
    private val guestChecker: TvClientChecker
) {

    suspend fun isRemindSet(contentId: Int): Boolean =
        !guestChecker.isTvClient() && dataSource.getReminderList().contains(contentId)

    suspend fun isRemindSet(epgItem: EpgItem): Boolean =
        isRemindSet(if (epgItem.isPartOfSeries()) epgItem.seriesContentId else epgItem.id)
}
