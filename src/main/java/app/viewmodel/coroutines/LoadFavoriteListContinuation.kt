/*
 * Loads one favorite list for editing: three requests run concurrently, the list is published,
 * then selected and remaining channels are merged into one published list and loading ends;
 * LoadFavoriteListContinuation runs this as a SuspendingRunnable.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel
import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel

/**
 * Loads the favorite list with the given [listId] and the channels to choose from.
 */
internal suspend fun FavoritesViewModel.loadFavoriteList(listId: Int) {
    // coroutineScope returns only after all three children finish; a failure in one cancels the
    // others and is rethrown here.
    coroutineScope {
        val favoriteChannelListAsync = async { sortFilter.loadFavoriteChannels(listId) }
        val allChannelsAsync = async {
            channelMapper.fetchChannels(true, listOf("onAir"))
        }
        val selectedChannelsAsync = async {
            validator.syncFavorites(listId, true, listOf("onAir"))
        }

        val favoriteChannelList = favoriteChannelListAsync.await() as FavoriteTvChannelList?
        mutableFavorite.value = favoriteChannelList

        val newSelectedChannelUiModels = selectedChannelsAsync.await()
            .mapIndexed { i, chan ->
                SelectableChannelUiModel(chan.id, chan.title ?: "", i, chan.logo)
            }
        val newSelectedIds = newSelectedChannelUiModels.map { it.id }

        // Selected channels are removed so each id appears once: selected [5, 9] and all [3, 5, 7,
        // 9] give 5, 9, then 3, 7.
        val favoriteChannels = allChannelsAsync.await()
            .filterNot { it.id in newSelectedIds }
            .map { channelConverter(it) }
        // A placeholder with id -1, an empty title and position Int.MAX_VALUE - 1 always ends the
        // list.
        mutableChannels.value = newSelectedChannelUiModels + favoriteChannels + SelectableChannelUiModel(
            -1,
            "",
            Int.MAX_VALUE - 1
        )

        loadingState.value = false
    }
}

/** Loads the list [listId] for editing (see [loadFavoriteList]). */
class LoadFavoriteListContinuation(private val viewModel: FavoritesViewModel, private val listId: Int) :
    SuspendingRunnable {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadFavoriteList(listId)
}
