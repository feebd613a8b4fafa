/*
 * Defines the shared base for the player's content managers. Subclasses supply the LiveData
 * streams, playback control and player binding, while the base holds the shared lock and a few
 * helpers built on those members. doWithContent runs a block on the first content from
 * getContentFlow. resolveIds turns content into a pair of ids that getNextContent and
 * getPrevContent pass to the PlayableContentFinder. Most open members either do nothing or forward
 * to an abstract one, so a subclass overrides only the hooks it needs.
 */
package app.player.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.EpgDataRepository
import app.favorite.FavoriteRepository
import app.favorite.FavoriteSyncable
import app.support.PlayableContentFinder
import com.branovex.android.player.PlayerController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.mobile.uimodel.PlayerControlUiModel
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel
import event.Event
import player.PlayerCoroutineResult

abstract class ContentManager(val contentSource: PlayableContentFinder) {


    /**
     * Shared lock that the loadContentData extensions hold while they read and set the manager's
     * cached content, so two loads never interleave.
     */
    var mutex = Mutex()

    var hasPendingRefresh = false


    var lastContentId: Int? = null

    abstract fun getErrorEvents(): LiveData<Event<StraumeApiError>>

    abstract fun getNextUpData(): LiveData<out NextContent?>

    abstract fun getCurrentContent(): Content?

    abstract fun getContentFlow(): Flow<Content>?

    abstract suspend fun getCurrentPosition(): Long

    abstract fun getNextUpContent(): LiveData<out NextContent?>

    abstract fun getPreviousContentData(): LiveData<out NextContent?>

    abstract fun getPlayerControlState(): LiveData<PlayerControlUiModel>

    abstract fun getPlayerProgress(): LiveData<PlayerProgressUiModel>

    abstract fun getPlaybackEvents(): LiveData<Event<PlayerCoroutineResult>>

    abstract fun getNextContentData(): LiveData<out NextContent?>

    abstract fun getContentList(): LiveData<List<Content>>

    abstract fun getProgressRefreshMillis(): Long

    abstract fun getStreamingSource(): LiveData<ContentStreamingSource>


    abstract fun startPlayback()

    abstract fun pausePlayback()

    abstract fun stopPlayback()

    abstract fun setPlayerReady(player: PlayerController, playerReady: Boolean)

    abstract fun attachPlayer(player: PlayerController)

    abstract fun unbindPlayer(player: PlayerController)

    /**
     * Lets go of what the manager holds for the content before the next content is loaded.
     */
    abstract fun release()

    abstract fun bindPlayer(player: PlayerController)

    abstract fun setContentData(contentData: PlayerContentData)

    abstract fun clearState()

    abstract suspend fun loadStream(url: String, token: String?)

    abstract fun seekPlayer(player: PlayerController, position: Long)


    abstract suspend fun awaitReady()

    abstract suspend fun isPlaybackAllowed(): Boolean

    abstract fun refresh()

    abstract fun onStart()


    abstract fun onStop()

    /**
     * Returns null when getContentFlow gives no flow or the flow completes without emitting;
     * otherwise runs block on the first emitted content only, since firstOrNull stops collecting
     * after one item.
     */
    suspend fun <T> doWithContent(block: suspend (Content) -> T): T? {
        val flow = getContentFlow() ?: return null
        val content = flow.firstOrNull() ?: return null
        return block(content)
    }

    /**
     * An explicit id wins and pairs with content.id; otherwise the type decides, e.g. Series 9
     * gives (9, null) and an Episode 5 of series 9 gives (9, 5). Any other type gives null.
     */
    fun resolveIds(content: Content, id: Int?): Pair<Int, Int?>? {
        return when {
            id != null -> {
                id to content.id
            }
            content is Series -> {
                content.id to null
            }
            content is Season -> {
                content.seriesContentId to null
            }
            content is Episode -> {
                content.seriesContentId to content.id
            }
            else -> null
        }
    }

    /**
     * Null from resolveIds means no lookup is made and null is returned; otherwise the finder is
     * asked for what follows the item in that content.
     */
    suspend fun getNextContent(content: Content, id: Int?): Content? {
        val (contentId, itemId) = resolveIds(content, id) ?: return null
        return contentSource.findNextPlayableContent(contentId, itemId)
    }

    /**
     * Same id resolution as getNextContent, but the finder is asked for the item before.
     */
    suspend fun getPrevContent(content: Content, id: Int?): Content? {
        val (contentId, itemId) = resolveIds(content, id) ?: return null
        return contentSource.findPrevPlayableContent(contentId, itemId)
    }

    /**
     * The channel and program managers are written against these names; each one leads back to the
     * contract above (the dependencies of the first constructor's arguments stay with the subclass).
     */
    constructor(
        ioDispatcher: CoroutineDispatcher,
        scope: CoroutineScope,
        epgDataRepository: EpgDataRepository,
        favoriteChannels: FavoriteSyncable,
        favoriteListId: FavoriteRepository,
        contentSource: PlayableContentFinder
    ) : this(contentSource)

    /**
     * By default this is the value of getProgressRefreshMillis.
     */
    open suspend fun getProgressRefreshInterval(): Long = getProgressRefreshMillis()

    open fun onAirContentDataHolder(): MutableLiveData<NextContent>? = null

    open fun bindPlayer() {}

    open fun processPlayAction(player: PlayerController) {}

    open fun onPlaybackEnded(player: PlayerController) {}

    /**
     * By default this goes straight to setContentData.
     */
    open fun postContentData(data: PlayerContentData) = setContentData(data)

    open fun updateWatchTimeIfNeeded() {}

    /**
     * Restart is refused unless a subclass overrides this.
     */
    open suspend fun canRestart(): Boolean = false

    open suspend fun saveLanguagePreferences(audio: String, subtitles: String) {}

    /**
     * By default this returns the same value as getProgressRefreshMillis.
     */
    open fun getStartPositionMillis(): Long = getProgressRefreshMillis()

    open suspend fun getCurrentPlaybackPositionMillis(): Long = getCurrentPosition()

    open fun seekTo(player: PlayerController, position: Long) = seekPlayer(player, position)

    /**
     * By default updating progress only calls attachPlayer with the same player.
     */
    open fun updateProgress(player: PlayerController) = attachPlayer(player)

    open suspend fun processSwitchToLive() {}

    open fun postNextContent() {}

    /** The content being played (getCurrentContent). */
    val content: Content?
        get() = getCurrentContent()

    /** Going back in the content lets the next-up offer come again (refresh). */
    open fun onRewind() = refresh()
}
