package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.ReminderListViewModel

class DeleteReminderCoroutine(
    val viewModel: ReminderListViewModel,
    val reminderId: Int
) {
    /**
     * Resolves the channel for the reminder, then loads favorite channels for that id.
     */
    suspend operator fun invoke() {
        // Falls back to the reminder id itself when no mapping exists
        val channelId = viewModel.seriesIdByEpisodeId.get(reminderId, reminderId)
        viewModel.apiDataRepository.loadFavoriteChannels(channelId)
    }
}
