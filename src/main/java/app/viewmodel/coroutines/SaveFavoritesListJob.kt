/*
 * Saves a favorite channel list and then saves its content: the selected channels, in position
 * order. Finally it emits an event with the list id, clears loading and leaves edit mode.
 */
package app.viewmodel.coroutines

import event.Event
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel
import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel

class SaveFavoritesListJob(private val channelList: FavoriteTvChannelList, private val viewModel: FavoritesViewModel) :
    SuspendingRunnable {

    override suspend fun invoke(scope: CoroutineScope) {

        // An existing list keeps its id; a new list takes the id returned by the save
        var id = channelList.id
        if (id != -1) {
            viewModel.nameFilter.saveFavoriteChannelList(channelList)
        } else {
            id = viewModel.channelsFilter.saveFavoriteChannelList(channelList) as Int
        }

        // Only selected channels are stored, sorted by position, and each is sent as a TvChannel
        // carrying just its id. A null channel list saves empty content.
        viewModel.mutableChannels.value.orEmpty()
            .filter { it.selected }
            .sortedWith(PositionComparator())
            .map { TvChannel().also { c -> c.id = it.id } }
            .let { viewModel.ratingFilter.dataSource.saveFavoriteChannelListContent(id, it) }

        // For a list saved for the first time, the event carries the id returned by the save.
        viewModel.mutableError.value = Event(id)
        viewModel.loadingState.value = false
        viewModel.isEditing = false
    }

    /**
     * Orders channel models by ascending position, and sortedWith keeps channels with equal
     * positions in their original order.
     */
    class PositionComparator : Comparator<SelectableChannelUiModel> {
        override fun compare(o1: SelectableChannelUiModel, o2: SelectableChannelUiModel) = compareValues(o1.position, o2.position)
    }
}
