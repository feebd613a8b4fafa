/*
 * Builds the TV channel list for display by syncing the channels of the current favorite list and
 * pairing each one with its current schedule item. Each pair becomes a ContentUiModel carrying a
 * time-range subtitle, an access flag and live progress. The whole list is posted to itemsData
 * before the loading flag is cleared.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.viewmodel.TvChannelsViewModel

internal class LoadChannelsContinuation(
    private val excludeHidden: Boolean,
    private val quiet: Boolean,
    private val model: TvChannelsViewModel
) {
    suspend operator fun invoke() {
        // Channels are read from the cache only when hidden channels are not excluded and the
        // load is not quiet.
        val fromCache = !excludeHidden && !quiet
        val currentId = model.currentChannelIdProvider.getFavChannelListId()
        val items = model.channelStateProvider.syncFavorites(currentId, fromCache, listOf("nextOnAir"))
            .map { channel ->
                val scheduleItem = model.favoritesProvider.selectCurrentItem(channel)
                // Example: an item running from 20:00 to 21:30 titled News gives the subtitle
                // "20:00 - 21:30, News"; with no title, it is just "20:00 - 21:30".
                val timeLabel = "${scheduleItem.startTime.toString("HH:mm")} - ${scheduleItem.endTime.toString("HH:mm")}"
                // The title is left out of the subtitle when the item has none
                val scheduleSubtitle = listOfNotNull(timeLabel, scheduleItem.title).joinToString(", ")

                ContentUiModel.Builder()
                    .withContent(channel)
                    .withTitle(scheduleItem.title ?: model.filter)
                    .withSubtitle(scheduleSubtitle)
                    .withStartTime(scheduleItem.liveDateFrom)
                    .withEndTime(scheduleItem.liveDateTo)
                    .isAvailable(model.tvSubscriptionRepository.isContentAccessible(channel))
                    .withProgress(model.contentProgressHelper.liveProgress(scheduleItem.startTime, scheduleItem.endTime))
                    .build()
            }
        model.itemsData.postValue(items)
        model.isLoading.postValue(false)
    }
}
