package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.TvChannelsViewModel

/**
 * Smoothly reloads the channels if the on-air EPG of any cached channel has ended.
 */
internal suspend fun TvChannelsViewModel.smoothUpdateCachedChannelsIfAnyEpgEnded() {
    val favoriteChannels = channelStateProvider.syncFavorites(
        currentChannelIdProvider.getFavChannelListId(),
        true,
        emptyList()
    )
    // Check if any EPG time has ended
    val ended = favoriteChannels.any {
        // A missing onAir or endTime counts as not ended, so such channels never trigger a reload.
        it.onAir?.endTime?.isBeforeNow == true
    }
    if (ended) {
        // re-fetch the channel's onAir
        loadChannels(quiet = true)
    }
}
