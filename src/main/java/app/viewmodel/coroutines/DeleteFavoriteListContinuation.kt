package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel

internal class DeleteFavoriteListContinuation(
    private val viewModel: FavoritesViewModel,
    private val favoriteList: FavoriteTvChannelList
) {
    suspend operator fun invoke() {
        viewModel.imageFilter.loadFavoriteChannels(favoriteList.id)
        // Loading ends only after favorites are reloaded for this list's id; a throw skips both
        // posts.
        viewModel.mutableError.postValue(Event(-1))
        viewModel.loadingState.postValue(false)
    }
}
