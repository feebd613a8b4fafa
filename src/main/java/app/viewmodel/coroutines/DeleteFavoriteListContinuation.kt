/*
 * Runs a follow-up step on a favorites list as a SuspendingRunnable: it reloads favorite channels
 * for the list's id through the view model's image filter, posts Event(-1) to the error LiveData,
 * then clears loading. invoke(scope) ignores its scope and delegates to the plain invoke().
 */
package app.viewmodel.coroutines

import event.Event
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel

internal class DeleteFavoriteListContinuation(
    private val viewModel: FavoritesViewModel,
    private val favoriteList: FavoriteTvChannelList
) : SuspendingRunnable {
    /** As FavoriteChannelsSaveAction creates it, with its (unused) continuation. */
    constructor(viewModel: FavoritesViewModel, favoriteList: FavoriteTvChannelList, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
        this(viewModel, favoriteList)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.imageFilter.loadFavoriteChannels(favoriteList.id)
        viewModel.mutableError.postValue(Event(-1))
        viewModel.loadingState.postValue(false)
    }
}
