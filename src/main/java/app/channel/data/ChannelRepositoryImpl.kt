/*
 * Supplies TV channel lists from a remote source, a local holder and an expiring cache.
 * Construction starts a background fetch that fills the local holder. getAllChannels then returns
 * local data for TV clients, cached data for other clients, or a fresh remote fetch that also
 * refreshes the cache.
 */
package app.channel.data

import app.support.LoggingExceptionHandler
import cache.smart.ExpiringCache
import datasource.ChannelLocalDataSource
import datasource.ChannelRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.TvChannel
import session.TvClientChecker

class ChannelRepositoryImpl(
    private val localDataSource: ChannelLocalDataSource,
    private val remoteDataSource: ChannelRemoteDataSource,
    private val tvClientChecker: TvClientChecker
) : ChannelLoader {

    /**
     * The first lambda loads channels with the fixed nextOnAir field list and sets channelsLoaded;
     * the second lambda stays true until such a load has completed.
     */
    private val channelCache = ExpiringCache<TvChannel>(
        {
            remoteDataSource.fetchChannels(listOf("nextOnAir")).also { channelsLoaded = true }
        },
        { channelsLoaded.not() },
    )

    var channelsLoaded = false

    init {
        // Runs on the IO dispatcher in a scope of its own, so the constructor returns at once; a
        // failure is passed to LoggingExceptionHandler with this message.
        CoroutineScope(Dispatchers.IO + LoggingExceptionHandler("Error getting all channels from API", null)).launch {
            localDataSource.channels.value = remoteDataSource.fetchChannels(listOf("nextOnAir"))
        }
    }

    suspend fun getAllChannels(fromCache: Boolean, fields: List<String>): List<TvChannel> {
        return if (fromCache) {
            if (tvClientChecker.isTvClient())
                localDataSource.channels.value
            else
                channelCache.flow.first()
        } else {
            remoteDataSource.fetchChannels(fields).also { channelCache.store(it) }
        }
    }

    suspend fun findChannelById(channelId: Int): TvChannel? {
       // Returns null both when the local list has not been set yet and when no channel has this
       // id.
       return localDataSource.channels.value?.find { it.id == channelId }
    }

    override suspend fun fetchChannels(id: Int, fields: List<String>): TvChannel {
        return remoteDataSource.fetchChannel(id, fields)
    }

}
