/*
 * Loads TV programme listings for one channel and day, keeping the latest whole-day list per
 * channel in memory. getProgramsForDay picks between cache and network, while loadDay fetches
 * through fetchPaginatedProgramsForChannelsForTimePeriod and stores the result. The cache and
 * cachedDay are shared state that holds one day at a time. On-air items are fetched directly,
 * without caching.
 */
package app.data

import app.api.ApiClient
import app.api.ApiClientProvider
import app.support.TimestampedValue
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.content.EpgItem
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber

/**
 * Repository class for loading of EPG data
 */
class EpgDataRepository(apiClient: ApiClientProvider) : BaseRemoteRepository(apiClient) {

    // Cache of whole day listings per channel. Cleared when another day is requested
    internal val cache = HashMap<Int, TimestampedValue<List<EpgItem>>>()
    /**
     * Day of year whose listings are in cache; null until the first load.
     */
    private var cachedDay: Int? = null

    private suspend fun loadDay(channelId: Int, date: DateTime): List<EpgItem> {
        // The bounds are the start of the given day and the start of the next day, passed as
        // endDate and startDate in that order. The day number is recorded so that a later call for
        // another day clears the cache.
        val endDate = date.withTimeAtStartOfDay()
        val startDate = endDate.plusDays(1)
        val entries = fetchPaginatedProgramsForChannelsForTimePeriod(channelId, startDate, endDate)
        cachedDay = date.dayOfYear
        cache[channelId] = TimestampedValue(entries)
        return entries
    }

    suspend fun fetchPaginatedProgramsForChannelsForTimePeriod(
        channelId: Int,
        startDate: DateTime,
        endDate: DateTime
    ): List<EpgItem> {
        val dateFormatter = ISODateTimeFormat.dateTime()
        val start = dateFormatter.print(startDate)
        val end = dateFormatter.print(endDate)
        Timber.d("Getting programs from %s to %s for channel with ID %s", end, start, channelId)

        // Paginated retrieval of the channel's programs
        val epgBlockGetter: suspend (page: Int, apiClient: ApiClient) -> ApiData<List<EpgItem>> =
            { page: Int, apiClient: ApiClient ->
                val result = apiClient.epgApi.getChannelEpg(
                    channelId,
                    start,
                    end,
                    page,
                    200
                )
                result
            }

        // epgBlock supplies the page number and client to the getter; each call requests one page
        // with 200 as its last argument.
        return epgBlock(epgBlockGetter)
    }

    suspend fun getLinkedOnAirEpgItemList(): List<EpgItem> {
        return apiClientProvider.getApiClient().mainApi.getOnAirEpgs(50).data
    }

    suspend fun getOnAirEpgItemForChannel(channelId: Int): EpgItem {
        return apiClientProvider.getApiClient().mainApi.getOnAirEpg(channelId).data
    }

    fun getProgramsForDay(
        channelId: Int, day: DateTime, forceRefresh: Boolean
    ): Flow<List<EpgItem>> {

        // Clear cache when preferred day has changed
        if (cachedDay != day.dayOfYear) {
            // This runs when the flow is built, not when it is collected.
            cache.clear()
        }

        return flow<List<EpgItem>> {
            // Loading from API or in-memory cache
            var refresh = forceRefresh
            if (!refresh) {
                val cachedValue = cache.get(channelId)

                when {
                    cachedValue == null -> refresh = true
                    else -> {
                        emit(cachedValue.value)
                        // An entry older than 60 s is emitted and then reloaded. For example,
                        // cached at 10:00:00, a collection at 10:00:30 emits once, and one at
                        // 10:01:30 emits twice.
                        refresh = cachedValue.timestamp + 60000L < DateTime().millis
                    }
                }
            }

            if (refresh) {
                emit(loadDay(channelId, day))
            }
        }
    }
}
