/*
 * Returns the channels for a favorite channel list. All channels are fetched first; an id of -1
 * returns them unfiltered. Any other id narrows them by a JSON id list stored in the profile's
 * shared preferences, and that list is used only on cache reads. Otherwise the list is loaded from
 * FavoriteRepository.
 */
package app.favorite

import app.auth.SourceHolder
import app.channels.ChannelFetcher
import app.profile.ProfileCacheFactory
import com.google.gson.reflect.TypeToken
import lv.lmt.straume.common.api.model.content.TvChannel

class GetFavoriteChannelListChannelsUseCase(
    private val channelRepository: ChannelFetcher,
    private val remoteChannels: FavoriteRepository,
    private val favoritePrefs: SourceHolder
) : FavoriteSyncable {

    override suspend fun syncFavorites(
        favoriteChannelId: Int,
        fromCache: Boolean,
        includes: List<String>
    ): List<TvChannel> {
        val allChannels = channelRepository.fetchChannels(fromCache, includes)
        val filteredChannels = if (favoriteChannelId != -1) {
            // The stored id list is read only when reading from the cache; otherwise favorites always
            // come from the remote source.
            val localData = when (fromCache) {
                true -> {
                    // The cast requires the holder's source to be a ProfileCacheFactory; any other
                    // source throws ClassCastException.
                    val profileStore = favoritePrefs.source as ProfileCacheFactory
                    // A missing key yields an empty string, for which Gson returns null, so
                    // localData becomes null and the remote load runs.
                    val json = profileStore.sharedPreferences.getString(
                        "selectedChannelListChannelIds",
                        "")
                    val gson = profileStore.jsonConverter

                    val favoriteChannelIdList = gson
                        .fromJson<List<Number>>(json, object : TypeToken<List<Number>>() { }.type)

                    // Ids come back as Number and are compared through toInt, and the stored order
                    // is kept; for example, a stored [5, 9] where only channel 9 exists gives just
                    // channel 9.
                    favoriteChannelIdList?.mapNotNull { favoriteChannelId ->
                        allChannels
                            .find { it.id == favoriteChannelId.toInt() }
                    }
                }
                false -> null
            }

            // Without a locally stored id list the favorites are loaded remotely
            localData ?: remoteChannels.loadFavoriteChannels(favoriteChannelId) as List<TvChannel>
        } else {
            allChannels
        }

        return filteredChannels
    }
}
