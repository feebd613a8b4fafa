/*
 * Wraps the content and main API clients in suspend calls for content items, filtered lists, live
 * data, neighbouring items, section pages, calendar entries and preferences, and most of them
 * return the response's data payload. Pages are served through one SmartFlowCache per slug, kept
 * in a map, so repeated requests for the same slug share one flow. A page fetch sets a cache flag
 * on one FavoriteRepository's data source, while cache validity is read from the other
 * repository's flags. getPageSections reads the first page value from that shared flow.
 */
package app.data

import app.api.ApiClientProvider
import cache.smart.SmartFlowCache
import app.call.CallResult
import app.favorite.FavoriteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.ApiDataFilteredContent
import lv.lmt.straume.common.api.model.LanguagePreferences
import lv.lmt.straume.common.api.model.Page
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentLookupResult
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.LiveDates
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.common.model.PagedData
import org.joda.time.DateTime
import app.call.unwrap

class ContentRepository(
    apiClientProvider: ApiClientProvider,
    private val cache: FavoriteRepository,
    private val otherCache: FavoriteRepository
) : BaseRemoteRepository(apiClientProvider) {

    /**
     * Keyed by page slug. Entries are added on first request and never removed here, so each slug
     * keeps one cache for the repository's lifetime.
     */
    private val pageFlows = HashMap<String, SmartFlowCache<Page>>()

    suspend fun getChildItems(parentId: Int): List<Content> {
        return apiClientProvider.getApiClient().contentApi.getContentItems(parentId).data
    }

    suspend fun getContent(widgetId: Int, keys: List<String>): CallResult<Content> =
        apiClientProvider.getApiClient().contentApi.getContent(
            widgetId,
            keys.joinToString(",")
        ) as CallResult<Content>

    suspend fun getFilteredContent(
        contentIds: List<Int>,
        genreIds: List<Int>,
        yearIds: List<Int>,
        channelIds: List<Int>,
        sortIds: List<Int>,
        page: Int
    ): ApiDataFilteredContent = apiClientProvider.getApiClient().contentApi.filterContent(
        contentIds, genreIds, yearIds, channelIds, sortIds, page, 20
    )

    suspend fun getLiveDates(widgetId: Int): LiveDates =
        apiClientProvider.getApiClient().contentApi.getLiveDates(widgetId).data

    suspend fun getMultiplexStreamContentSourceList(widgetId: Int): List<ContentStreamingSource> =
        apiClientProvider.getApiClient().contentApi.getLiveStreams(widgetId).data

    suspend fun getNextContent(widgetId: Int, channelId: Int?): Content {
        val contentApi = apiClientProvider.getApiClient().contentApi
        // With a channelId, the neighbour is looked up within that channel's context. With null,
        // the widget-wide next item is requested instead.
        return (channelId?.let {
            contentApi.getNextInContext(widgetId, it)
        } ?: contentApi.getNextContent(widgetId)).data
    }

    suspend fun getPrevContent(widgetId: Int, channelId: Int?): Content {
        val contentApi = apiClientProvider.getApiClient().contentApi
        // Mirrors getNextContent: a given channelId selects the in-context previous item, and null
        // falls back to the widget-wide previous item.
        return (channelId?.let {
            contentApi.getPreviousInContext(widgetId, it)
        } ?: contentApi.getPreviousContent(widgetId)).data
    }

    suspend fun getRecommendations(widgetId: Int): List<Content> =
        apiClientProvider.getApiClient().contentApi.getRecommendations(
            widgetId,
            1
        ).data

    suspend fun getSectionData(sectionId: Int, pageNum: Int, type: String?): PagedData<List<Content>> {
        val response = apiClientProvider.getApiClient().mainApi.getSectionContents(
            sectionId,
            type,
            pageNum
        )

        val meta = response.meta
        // If meta is null, both sides are null, so hasMore is false. For example, currentPage 2
        // and lastPage 5 give hasMore true and nextPage 3, while page 5 of 5 keeps nextPage at 5.
        val hasMore = meta?.currentPage != meta?.lastPage
        val nextPage = if (hasMore) {
            pageNum + 1
        } else {
            pageNum
        }

        return PagedData(
            data = response.data,
            nextPage = nextPage,
            hasNext = hasMore
        )
    }

    suspend fun getCalendarContentForDate(categoryId: Int, date: DateTime): List<Content> {
        return apiClientProvider.getApiClient().mainApi.getCalendarContents(
            categoryId,
            date.toString("yyyy-MM-dd")
        ).data
    }

    suspend fun lookupContentSlugExist(slug: String): CallResult<ContentLookupResult> =
        apiClientProvider.getApiClient().contentApi.lookupContent(slug) as CallResult<ContentLookupResult>

    suspend fun getPageFromApi(pageSlug: String, includes: String): CallResult<Page> =
        apiClientProvider.getApiClient().mainApi.getPage(pageSlug, includes) as CallResult<Page>

    fun getSmartPageFlow(pageSlug: String): Flow<Page> {
        val cachedFlow = pageFlows[pageSlug]
        return if (cachedFlow != null) {
            cachedFlow.valueFlow
        } else {
            // Only the "movies" slug adds tags to the includes; all other slugs share the shorter
            // list.
            val includes = if (pageSlug == "movies") {
                "tvPack,tags,sections.contents.category,sections.menu.pages"
            } else {
                "tvPack,sections.contents.category,sections.menu.pages"
            }
            // apiFetchNew sets this slug's flag on cache's data source before unwrap runs, so the
            // flag is set whatever the call returned. The cached value counts as valid unless
            // otherCache has flagged the slug true. 300000 ms is a five-minute refresh interval.
            val source = object : SmartFlowCache<Page>(
                apiFetchNew = {
                    getPageFromApi(pageSlug, includes).also {
                        cache.dataSource.putCacheFlag(pageSlug, true)
                    }.unwrap()
                },
                cacheValidityCheck = {
                    otherCache.dataSource.cacheFlags[pageSlug] != true
                },
                refreshIntervalMillis = 300000L
            ) {}
            // The cache is stored before returning, so the next call for this slug takes the
            // cached branch above.
            pageFlows[pageSlug] = source
            source.valueFlow
        }
    }

    suspend fun getPageSections(pageSlug: String): List<Section> =
        getSmartPageFlow(pageSlug).first().sections.orEmpty()

    suspend fun saveLanguagePreferences(userId: Int, language: String, country: String?): ApiData<LanguagePreferences> =
        apiClientProvider.getApiClient().contentApi.updatePreferences(
            userId,
            language.lowercase(),
            country?.lowercase()
        )
}
