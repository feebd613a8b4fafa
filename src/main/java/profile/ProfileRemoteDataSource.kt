/*
 * Forwards profile, favorites, reminder, recording, notification and watch-history requests to the
 * sub-API fetched from the provider on each call. Many reads take a fromApi flag; when it is false
 * they send no request and return an empty list or an ApiData wrapping one. Some methods unwrap
 * the reply's data, while others return the whole reply. Watch stats can be posted either
 * suspending or fire-and-forget on a shared IO scope. Loading the user's profiles is serialized by
 * a mutex.
 */
package profile

import app.api.ApiClientProvider
import app.paging.PagingDataSource
import app.support.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.FavoriteListContent
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.common.api.model.Notification
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.WatchedContentStats
import lv.lmt.straume.common.api.model.content.Notifiable
import lv.lmt.straume.common.api.model.profile.EpgRecord
import lv.lmt.straume.common.api.model.profile.FavoriteContent

class ProfileRemoteDataSource(private val apiClientFactory: ApiClientProvider) {
    private val localDataSource = PagingDataSource(apiClientFactory = apiClientFactory)

    /**
     * Each call asks the provider for a client again rather than caching one here.
     */
    private suspend fun getApiClients() = apiClientFactory.getApiClient().contentApi
    suspend fun getEpgApiClient() = apiClientFactory.getApiClient().epgApi
    suspend fun getProfileApiClient() = apiClientFactory.getApiClient().profileApi
    suspend fun getProfileFavoritesApiClient() = apiClientFactory.getApiClient().favoritesApi
    suspend fun getUserApiClient() = apiClientFactory.getApiClient().userApi

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or its other launches, so
     * later watch-stats posts still run after an error.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Used only by getUserProfilesFromApi, so that only one user request runs at a time.
     */
    private val mutex = Mutex()

    suspend fun addChannelList(list: FavoriteTvChannelList) =
        getProfileFavoritesApiClient().addFavorite(list).data

    suspend fun addFavoriteContent(id: Int) = getProfileApiClient().addFavorite(id).data

    suspend fun addProgramToRecords(id: Int) = getEpgApiClient().addEpgRecord(id).data

    suspend fun addReminder(id: Int): Notifiable = getProfileApiClient().setReminder(id).data

    /**
     * When fromApi is false, no request is made and an empty list is returned.
     */
    suspend fun getAllFavoriteChannelLists(fromApi: Boolean) = if (fromApi) {
        getProfileFavoritesApiClient().getFavorites().data
    } else {
        emptyList()
    }

    suspend fun getFavoriteChannelList(id: Int) =
        getProfileFavoritesApiClient().getFavorite(id).data

    suspend fun getFavoriteChannelListChannels(fromApi: Boolean, id: Int) = if (fromApi) {
        getProfileFavoritesApiClient().getFavoriteContents(id).data
    } else {
        emptyList()
    }

    suspend fun getFavoriteContentList(
        fromApi: Boolean,
        query: String,
        page: Int,
        limit: Int,
    ): ApiData<List<FavoriteContent>> {
        // The whole ApiData is returned, not its data, so callers get the full reply. Offline it
        // wraps an empty list.
        return if (fromApi) {
            getProfileApiClient().getFavoriteContents(query, page, limit)
        } else {
            ApiData(emptyList())
        }
    }

    /**
     * When fromApi is false, no request is made and an empty list is returned. Only the first
     * page is read.
     */
    suspend fun getNotificationList(fromApi: Boolean): List<Notification> = if (fromApi) {
        getProfileApiClient().getNotifications(1, 200).data
    } else {
        emptyList()
    }

    /** Loads the content once so it is at hand later; the reply is not kept here. */
    suspend fun prefetchFavoriteContent(id: Int) {
        getApiClients().getContent(id, null)
    }

    suspend fun getNotifiableListCursorFromApi(query: String?) =
        getProfileApiClient().getRemindersCursor(query)

    suspend fun getNotifiableList(
        fromApi: Boolean,
        query: String,
        page: Int,
        limit: Int,
    ): ApiData<List<Notifiable>> {
        return if (fromApi) {
            // Asks the API to embed each reminder's content together with its channel, its next
            // EPG episode's channel and its category.
            val defaultIncludes = "content.channel,content.nextEpgEpisode.channel,content.category"
            getProfileApiClient().getReminders(query, page, limit, defaultIncludes)
        } else {
            ApiData(emptyList())
        }
    }

    /**
     * Page and limit are passed as strings here, unlike the Int-paged list methods.
     */
    suspend fun getRecordedObjectContentListCursor(query: String?, page: String, limit: String) =
        getProfileApiClient().getNpvrAllCursor(query, page, limit)

    suspend fun getRecordedProgramList(
        fromApi: Boolean,
        query: String,
        page: Int,
        limit: Int,
    ): ApiData<List<EpgRecord>> {
        return if (fromApi) {
            getProfileApiClient().getNpvrRecordings(query, page, limit)
        } else {
            ApiData(emptyList())
        }
    }

    suspend fun getRecordedSeriesList(
        fromApi: Boolean,
        query: String,
        page: Int,
        limit: Int,
    ): ApiData<List<EpgRecord>> {
        return if (fromApi) {
            getProfileApiClient().getNpvrSeries(query, page, limit)
        } else {
            ApiData(emptyList())
        }
    }

    suspend fun getUserProfilesFromApi(): List<Profile> {
        // The lock is taken before try and released in finally, so a failing request still frees
        // it. Concurrent callers suspend until the previous getUser call ends.
        mutex.lock()
        return try {
            getUserApiClient().getUser().data.profiles
        } finally {
            mutex.unlock()
        }
    }

    suspend fun getWatchedProgressList(
        fromApi: Boolean,
        query: String,
        page: Int,
        limit: Int,
    ): ApiData<List<ContentWatchSeconds>> {
        return if (fromApi) {
            getProfileApiClient().getWatchedSeconds(query, page, limit)
        } else {
            ApiData(emptyList())
        }
    }

    suspend fun removeChannelList(id: Int) =
        getProfileFavoritesApiClient().removeFavorite(id)

    suspend fun removeFavoriteContent(id: Int) = getProfileApiClient().removeFavorite(id)

    suspend fun removeProgramFromRecords(id: Int) = getEpgApiClient().deleteEpgRecord(id)

    suspend fun removeReminder(id: Int) = getProfileApiClient().deleteReminder(id)

    // Video History
    fun sendFinishedWatchingContent(watchedContentStats: WatchedContentStats) {
        // A channelContentId of -1 is posted as null. This changes the caller's object, so after a
        // call with -1 the same instance holds null.
        if (watchedContentStats.channelContentId == -1) watchedContentStats.channelContentId = null
        // The launched post is fire-and-forget, so a failure never reaches the caller. The handler
        // logs it with the stats' string form.
        val postContentProgressExceptionHandler =
            LoggingExceptionHandler("Error sending finished watching content with watchedContentStats $watchedContentStats to API", null)
        // Returns at once; the post runs later on an IO thread.
        scope.launch(postContentProgressExceptionHandler) {
            getApiClients().postWatchedStats(watchedContentStats)
        }
    }

    /**
     * Suspending variant: it waits for the post, lets exceptions reach the caller and does not map
     * a channelContentId of -1 to null.
     */
    suspend fun sendWatchedContentStats(watchedContentStats: WatchedContentStats) {
        getApiClients().postWatchedStats(watchedContentStats)
    }

    suspend fun saveFavoriteChannelListContents(id: Int, updatedContents: List<FavoriteListContent>) =
        getProfileFavoritesApiClient().updateFavoriteContents(id, updatedContents)

    suspend fun setActiveProfile(id: Int) = getProfileApiClient().selectProfile(id)

    /**
     * Marking a notification seen is done through deleteNotification with its id.
     */
    suspend fun setNotificationSeen(notificationId: Int) = getProfileApiClient().deleteNotification(notificationId)

    /**
     * The list's own id selects the list to update, and the whole list is sent as the new value.
     */
    suspend fun updateFavoriteChannelList(list: FavoriteTvChannelList) =
        getProfileFavoritesApiClient().updateFavorite(list.id, list)
}
