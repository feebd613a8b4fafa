/*
 * Loads the channels for a new favorite list, converts each one, and posts them with one extra
 * entry before clearing loading.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel
import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel

internal class LoadChannelsForNewContinuation(
    private val viewModel: FavoritesViewModel
) {
    suspend operator fun invoke() {
        val channels = viewModel.channelMapper.fetchChannels(true, listOf("onAir"))
            .map(viewModel.channelConverter)
        // This entry goes last, after every fetched channel, with id -1 and an empty title.
        val createNewItem = SelectableChannelUiModel(-1, "", Int.MAX_VALUE - 1)
        viewModel.mutableChannels.postValue(channels + createNewItem)
        viewModel.loadingState.postValue(false)
    }
}
