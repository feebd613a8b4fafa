package recording

import lv.lmt.straume.common.api.model.ApiDataCursor
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.profile.EpgRecord

/**
 * The favourite, recording and reminder operations of app.favorite.FavoriteRepository; which one
 * a method runs depends on the repository's variant.
 */
interface RecordingApi {
    suspend fun loadFavoriteChannels(id: Int): Any?

    suspend fun setFavorite(id: Int, localOnly: Boolean = false): Any?

    suspend fun loadFavoriteContent(cursor: String?, past: Boolean): ApiDataCursor<@JvmSuppressWildcards List<Content>>

    suspend fun saveFavoriteChannelList(favoriteTvChannelList: FavoriteTvChannelList): Any?

    fun saveFavChannelListId(id: Int)

    fun addFavoriteRecord(epgRecord: EpgRecord)
}
