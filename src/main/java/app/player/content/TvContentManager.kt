/*
 * Keeps a recommendation list of on-air programmes for channels other than the current one,
 * refreshing it in a background loop. Favourite channels are used when a favourite list id exists,
 * otherwise the linked on-air list; results are sorted by channel content id and posted to the
 * content LiveData.
 */
package app.player.content

import androidx.lifecycle.MutableLiveData
import app.data.EpgDataRepository
import app.favorite.FavoriteRepository
import app.favorite.FavoriteSyncable
import app.support.LoggingExceptionHandler
import app.support.PlayableContentFinder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.EpgItem

abstract class TvContentManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val epgDataRepository: EpgDataRepository,
    private val favoriteSyncable: FavoriteSyncable,
    favoriteRepository: FavoriteRepository,
    contentFinder: PlayableContentFinder
) : ContentManager(contentFinder) {

    private var recommendationLoaderJob: Job? = null
    /**
     * Read once at construction; a null id skips the favourites path.
     */
    private var currentListId: Int? = favoriteRepository.getFavChannelListId()

    fun startRecommendationRefreshJob(currentChannelId: Int) {
        // Cancelling the previous job first keeps only one refresh loop running per manager.
        recommendationLoaderJob?.cancel()
        recommendationLoaderJob = scope.launch(ioDispatcher + LoggingExceptionHandler("Error loading recommendations", null)) {
            // Runs until the job is cancelled; any exception escaping the body ends the loop.
            while (true) {
                val recommendationList = async {
                    // An empty favourites result stays empty and does not fall back; per-channel
                    // EPG requests run concurrently and are awaited in list order.
                    val favoriteEpgItems = currentListId?.let { listId ->
                        favoriteSyncable.syncFavorites(listId, true, listOf("onAir"))
                            .filter { channel -> channel.id != currentChannelId }
                            .map { channel -> async { epgDataRepository.getOnAirEpgItemForChannel(channel.id) } }
                            .map { deferred -> deferred.await() }
                    }
                    favoriteEpgItems ?: epgDataRepository.getLinkedOnAirEpgItemList().filter { item -> item.channelContentId != currentChannelId }
                }

                (getContentList() as MutableLiveData).postValue(recommendationList.await().sortedWith(ChannelContentIdComparator()))
                // refresh once a minute
                delay(60_000L)
            }
        }
    }

    class ChannelContentIdComparator : Comparator<EpgItem> {
        override fun compare(a: EpgItem, b: EpgItem): Int = compareValues(a.channelContentId, b.channelContentId)
    }
}
