/*
 * Combines a remote profile API with local caches so that favourites, recordings, watch progress,
 * reminders, notifications, favourite channel lists and profiles are served locally where
 * possible. Each write method calls the remote API first and then patches the matching cache with
 * the response, so callers see the change without a full reload. Watch progress is collected
 * locally through updateProgress, sent as an ENDED record by stopWatching, and flushed as PROGRESS
 * records by clearWatchedStats. clearAll resets every cache, the selected channel list and the
 * flags, then flushes the pending watch stats.
 */
package profile

import app.preferences.UserPreferences
import app.profile.ProfileCacheFactory
import app.support.LoggingExceptionHandler
import app.support.TimeoutValue
import cache.smart.ExpiringCache
import cache.smart.UpdatedAfterSmartCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.FavoriteListContent
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.common.api.model.Notification
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.WatchedContentStats
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.model.PlaybackTime
import org.joda.time.DateTime

class ProfileDataSource2(
    sharedPreferenceManager: UserPreferences,
    val localStore: ProfileCacheFactory,
    val remoteApi: ProfileRemoteDataSource
) : ProfileDataSource {

    /**
     * Each UpdatedAfterSmartCache is given a paged fetch lambda that takes an ISO date, a page and
     * a page size. The guest flag is read from localStore on every fetch, so a change of guest
     * state applies to the next request.
     */
    private val favoriteContentCache =
        UpdatedAfterSmartCache(sharedPreferenceManager) { isoDate, page, pageSize ->
            remoteApi.getFavoriteContentList(localStore.isGuest(), isoDate, page, pageSize)
        }

    val recordedProgramsCache = UpdatedAfterSmartCache(sharedPreferenceManager) { isoDate, page, pageSize ->
        remoteApi.getRecordedProgramList(localStore.isGuest(), isoDate, page, pageSize)
    }

    val recordedSeriesCache = UpdatedAfterSmartCache(sharedPreferenceManager) { isoDate, page, pageSize ->
        remoteApi.getRecordedSeriesList(localStore.isGuest(), isoDate, page, pageSize)
    }

    val progressCache = UpdatedAfterSmartCache(sharedPreferenceManager) { isoDate, page, pageSize ->
        remoteApi.getWatchedProgressList(localStore.isGuest(), isoDate, page, pageSize)
    }
    /**
     * Only set when the API returns a non-empty list, and dropped by clearAll.
     */
    private var notificationCache: TimeoutValue<List<Notification>>? = null

    val reminderCache = UpdatedAfterSmartCache(sharedPreferenceManager) { isoDate, page, pageSize ->
        remoteApi.getNotifiableList(localStore.isGuest(), isoDate, page, pageSize)
    }

    /**
     * Channel ids per favourite channel list id, filled when a list's channels are fetched, saved
     * or updated in the cache, and cleared per id when a list is removed.
     */
    val favoriteChannelListChannelIds = mutableMapOf<Int, List<Int>>()

    /**
     * While false, the predicate passed to favoriteChannelListCache returns true. The fetch sets
     * it to true, and updateFavoriteChannelList and resetChannelLists set it back to false.
     */
    private var channelListsLoaded = false

    val favoriteChannelListCache = ExpiringCache(
        {
            val guest = localStore.isGuest()
            // The lock keeps concurrent fetches from running at once. The flag is set only after
            // the remote call returns, so a failed fetch leaves it false.
            return@ExpiringCache channelListMutex.withLock {
                remoteApi.getAllFavoriteChannelLists(guest).apply {
                    channelListsLoaded = true
                }
            }
        },
        { !channelListsLoaded }
    )

    /**
     * String-keyed flags that callers set through putCacheFlag. The write methods in this class
     * set the "favorites" key to false, and clearAll empties the map.
     */
    val cacheFlags = HashMap<String, Boolean>()

    private val notificationMutex = Mutex()
    private val channelListMutex = Mutex()

    fun putCacheFlag(key: String, value: Boolean) {
        cacheFlags[key] = value
    }

    override suspend fun prefetchFavoriteContent(contentId: Int) {
        remoteApi.prefetchFavoriteContent(contentId)
    }

    override suspend fun isFavoriteContent(contentId: Int): Boolean {
        // getValue goes through the cache's fetch lambda, so the answer is only as fresh as that
        // cache.
        return favoriteContentCache.getValue().containsKey(contentId)
    }

    /** The favourite contents keyed by content id, synced with the backend first. */
    suspend fun getFavorites() = favoriteContentCache.getValue()

    suspend fun addFavoriteContent(contentId: Int) {
        val newFavorite = remoteApi.addFavoriteContent(contentId)
        // The cache stores the object the API returns, not a locally built one.
        favoriteContentCache.put(newFavorite)
        putCacheFlag("favorites", false)
    }

    suspend fun removeFavoriteContent(contentId: Int) {
        remoteApi.removeFavoriteContent(contentId)
        favoriteContentCache.removeItem(contentId)
        putCacheFlag("favorites", false)
    }

    override suspend fun getFavoriteChannelLists(): List<FavoriteTvChannelList> = favoriteChannelListCache.flow.first()

    suspend fun addFavoriteChannelList(newChannelList: FavoriteTvChannelList): Int {
        val postResponse = remoteApi.addChannelList(newChannelList)
        favoriteChannelListCache.add(postResponse)
        return postResponse.id
    }

    suspend fun updateFavoriteChannelList(updatedChannelList: FavoriteTvChannelList) {
        remoteApi.updateFavoriteChannelList(updatedChannelList)
        // Only the loaded flag is reset, so the list stays in the cache until the next fetch
        // replaces it.
        channelListsLoaded = false
    }

    suspend fun removeFavoriteChannelList(channelListId: Int) {
        // The id is looked up in the cached lists, which may trigger a fetch. An id that is not
        // found changes nothing and sends no request.
        val channelList = favoriteChannelListCache.flow.first().find { thisChannelList -> thisChannelList.id == channelListId }
        if (channelList != null) {
            favoriteChannelListCache.remove(channelList)
            remoteApi.removeChannelList(channelList.id)
            favoriteChannelListChannelIds.remove(channelListId)
        }
    }

    suspend fun removeFavoriteChannelListFromCache(channelList: FavoriteTvChannelList) {

        // Changes only local state and makes no API call.
        favoriteChannelListCache.flow.first().find { thisChannelList -> thisChannelList.id == channelList.id }?.let {
            favoriteChannelListCache.remove(it)
            favoriteChannelListChannelIds.remove(it.id)
        }
        val selectedListId = localStore.sharedPreferences.getInt("favChannelListId", -1)
        // When the removed list was the selected one, the stored selection is reset to -1.
        if (selectedListId == channelList.id) localStore.setFavoriteChannelListId(-1)
    }

    suspend fun addSeriesToRecords(seriesId: Int) {
        // Ids of zero or below are logged and ignored, so no request is sent.
        if (seriesId <= 0) {
            Timber.e("Error, can't record series with seriesContentId $seriesId")
            return
        }
        val newSeriesRecord = remoteApi.addProgramToRecords(seriesId)
        recordedSeriesCache.put(newSeriesRecord)
        putCacheFlag("favorites", false)
    }
    suspend fun addProgramToRecords(programId: Int) {
        // Same guard as addSeriesToRecords: ids of zero or below are logged and nothing is sent.
        if (programId <= 0) {
            Timber.e("Error, can't record program with id $programId")
            return
        }
        val newProgramRecord = remoteApi.addProgramToRecords(programId)
        recordedProgramsCache.put(newProgramRecord)
        putCacheFlag("favorites", false)
    }


    suspend fun removeProgramFromRecords(programId: Int) {
        remoteApi.removeProgramFromRecords(programId)
        // The cache's items map is edited directly, after the remote removal has returned.
        recordedProgramsCache.items.remove(programId)
        putCacheFlag("favorites", false)
    }

    suspend fun removeSeriesFromRecords(seriesId: Int) {
        remoteApi.removeProgramFromRecords(seriesId)
        recordedSeriesCache.items.remove(seriesId)
        putCacheFlag("favorites", false)
    }

    override suspend fun setNotificationSeen(notificationId: Int) {
        remoteApi.setNotificationSeen(notificationId)
        // The cached notification is marked read in place, so the cached list shows the change
        // until it expires.
        notificationCache?.value?.find { it.id == notificationId }?.readAt = DateTime.now()
    }

    override suspend fun getNotificationList(): List<Notification> {
        // The lock makes concurrent callers wait. When the first caller's API result is non-empty,
        // it is cached, and callers behind it get the cached list without calling the API again.
        notificationMutex.withLock {
            notificationCache?.value?.let {
                return it
            }
            return getNotificationListFromApi()
        }
    }

    private suspend fun getNotificationListFromApi(): List<Notification> {
        val guestMode = localStore.isGuest()
        val notificationList = if (guestMode) {
            remoteApi.getNotificationList(guestMode)
        } else emptyList()
        // Empty results are not cached, so the next getNotificationList calls the API again. A
        // non-empty list is kept with a timeout of 30 * 1000 = 30000.
        if (notificationList.isNotEmpty()) notificationCache = TimeoutValue(notificationList, 30 * 1000)
        return notificationList
    }

    override fun startWatching(
        contentRemoteId: Int,
        channelContentId: Int?,
        fromArchive: Boolean
    ) {
        // A STARTED record carries only the content, channel and archive flag. Its progress and
        // timing fields are null.
        val newWatchedStats = WatchedContentStats(
            WatchedContentStats.ACTION.STARTED,
            contentRemoteId,
            channelContentId,
            null,
            null,
            null,
            null,
            fromArchive
        )

        // The send is fire and forget on the remote API's scope. A failure goes to
        // LoggingExceptionHandler and is not passed back to the caller.
        remoteApi.scope.launch(
            LoggingExceptionHandler("Error sending stated to watch content with watchedContentStats $newWatchedStats to API", null)
        ) {
            remoteApi.sendWatchedContentStats(newWatchedStats)
        }
    }

    override fun stopWatching(contentRemoteId: Int, playbackTime: PlaybackTime, fromArchive: Boolean, channelContentId: Int?) {
        val tmp = localStore.getWatchedStats()[contentRemoteId]
        // Without locally tracked stats, the ENDED record is built from the cached progress entry.
        // When that entry is missing too, nothing is sent.
        if (tmp == null) {
            val tmpProgress = progressCache.items[contentRemoteId]
            if (tmpProgress != null) {
                val swc = WatchedContentStats(
                    contentId = contentRemoteId,
                    channelContentId = channelContentId,
                    contentProgressSeconds = tmpProgress.seconds,
                    totalProgressSeconds = tmpProgress.totalSeconds,
                    startSeconds = playbackTime.startSeconds,
                    endSeconds = playbackTime.seconds,
                    action = WatchedContentStats.ACTION.ENDED,
                    fromArchive = fromArchive
                )
                remoteApi.sendFinishedWatchingContent(swc)
            }
        } else {
            remoteApi.sendFinishedWatchingContent(
                tmp.copy(
                    action = WatchedContentStats.ACTION.ENDED,
                    endSeconds = playbackTime.seconds,
                    startSeconds = playbackTime.startSeconds
                )
            )
            // The tracked stats are also written to progressCache, so getContentProgress keeps
            // returning them after the local entry is removed.
            progressCache.put(tmp.toContentWatchSeconds())
        }
        // The local entry is removed on every path, whether or not anything was sent.
        localStore.getWatchedStats().remove(contentRemoteId)
    }

    override fun clearWatchedIds(watchedIds: List<Int>) {
        localStore.setWatchedIds(null)
    }

    override fun clearWatchedStats() {
        // The map is copied before clearing so that the loop below walks a snapshot, and new
        // updateProgress entries can collect in the emptied map.
        val tmp = HashMap(localStore.getWatchedStats())
        localStore.getWatchedStats().clear()
        tmp.forEach { (_, swc) ->
            swc.contentProgressSeconds = minOf(swc.contentProgressSeconds ?: 0L, swc.totalProgressSeconds ?: 0L)
            swc.action = WatchedContentStats.ACTION.PROGRESS
            // A channel id of -1 is sent as null.
            if (swc.channelContentId == -1) swc.channelContentId = null
            remoteApi.scope.launch(LoggingExceptionHandler("Error sending watchedContentStats $swc to API", null)) {
                remoteApi.sendWatchedContentStats(swc)
            }
            progressCache.put(swc.toContentWatchSeconds())
        }
    }

    override fun setLastSelectedChannelId(id: Int?) {
        // A null id is stored as 0.
        localStore.sharedPreferences.edit().putInt("lastSelectedChannelId", id ?: 0).apply()
    }

    override fun updateProgress(contentId: Int, progress: Long, duration: Long?, fromArchive: Boolean, channelContentId: Int?) {
        // Progress is clamped to a known duration. For example, progress 95 with duration 90
        // stores 90. A null duration leaves the progress unchanged.
        val valueToInsert = if (duration != null) minOf(progress, duration) else progress
        val tmp = localStore.getWatchedStats()[contentId]
        // An existing entry is updated in place and keeps the channelContentId it was created
        // with.
        if (tmp != null) {
            tmp.contentProgressSeconds = valueToInsert
            tmp.totalProgressSeconds = duration
            tmp.fromArchive = fromArchive
        } else {
            localStore.getWatchedStats()[contentId] = WatchedContentStats(
                contentId = contentId,
                channelContentId = channelContentId,
                contentProgressSeconds = valueToInsert,
                totalProgressSeconds = duration,
                fromArchive = fromArchive
            )
        }
    }

    override suspend fun getContentProgress(contentId: Int): ContentWatchSeconds {
        // Lookup order is: unsent local stats, then the synced progress cache, then an empty
        // ContentWatchSeconds for the id, so the result is never null.
        return (localStore.getWatchedStats()[contentId]?.toContentWatchSeconds()
            ?: progressCache.getValue()[contentId])
            ?: ContentWatchSeconds(contentId)
    }

    override suspend fun getUserProfilesFromApiAndRefreshLocalCache(): List<Profile> {
        return remoteApi.getUserProfilesFromApi().also {
            // The fetched profiles replace the local cache with a timeout of 5 * 60 * 1000 =
            // 300000.
            localStore.profilesCache = TimeoutValue(it, 5 * 60 * 1000)
        }
    }

    override fun setProfiles(profiles: List<Profile>) {
        localStore.profilesCache = TimeoutValue(profiles, 5 * 60 * 1000)
    }

    override fun getProfiles(): List<Profile> {
        // An expired or cleared value yields an empty list.
        return localStore.profilesCache.value ?: emptyList()
    }

    override fun clearProfiles() {
        localStore.profilesCache = TimeoutValue(null)
    }

    override fun resetChannelLists() {
        channelListsLoaded = false
        // Clearing the value as well as the flag means no stale lists remain after the reset.
        favoriteChannelListCache.value = null
    }

    override fun clearAll() {
        // These steps run in order. clearWatchedStats runs last, after progressCache was reset, so
        // the flushed progress entries are put into the fresh cache.
        favoriteContentCache.clearAndResync()
        recordedProgramsCache.clearAndResync()
        recordedSeriesCache.clearAndResync()
        progressCache.clearAndResync()
        reminderCache.clearAndResync()
        notificationCache = null
        resetChannelLists()
        localStore.setFavoriteChannelListId(-1)
        cacheFlags.clear()
        clearWatchedStats()
    }

    override fun saveActiveProfile(profile: Profile?) {
        localStore.sharedPreferences.edit().putString("cachedActiveProfile", localStore.jsonConverter.toJson(profile)).apply()
    }

    override suspend fun activateProfile(id: Int) {
        remoteApi.setActiveProfile(id)
    }

    suspend fun getFavoriteChannelListChannelsFromApi(id: Int): List<TvChannel> {
        val guest = localStore.isGuest()
        val channels = remoteApi.getFavoriteChannelListChannels(guest, id)
        // The ids are stored in the order the API returns the channels.
        favoriteChannelListChannelIds[id] = channels.map { it.id }
        return channels
    }

    suspend fun saveFavoriteChannelListContent(id: Int, channels: List<TvChannel>) {
        // The order comes from the list position. For example, channels with ids 7 and 3 become
        // contentOrder 0 and 1.
        val list = channels.mapIndexed { i, tvChannel ->
            FavoriteListContent(contentId = tvChannel.id, contentOrder = i)
        }
        remoteApi.saveFavoriteChannelListContents(id, list)
        favoriteChannelListChannelIds[id] = channels.map { it.id }
    }

    suspend fun updateFavoriteChannelListCache(updatedFavoriteList: FavoriteTvChannelList) {

        val listsInCache = favoriteChannelListCache.flow.first()
        val newList = listsInCache.map { cachedList ->
            if (cachedList.id == updatedFavoriteList.id) updatedFavoriteList
            else cachedList
        }
        // The matching list is replaced in the cache, and the fetch time is stamped with now,
        // without a request.
        favoriteChannelListCache.value = newList
        favoriteChannelListCache.lastFetchMillis = DateTime.now().millis

        val updatedList = updatedFavoriteList.favoriteListContents
        // When the list has no contents, the stored ids for it are left unchanged.
        if (updatedList != null) {
            favoriteChannelListChannelIds[updatedFavoriteList.id] = updatedList.map {
                it.id
            }
        }
    }

    suspend fun addReminder(contentId: Int) {
        val reminder = remoteApi.addReminder(contentId)
        reminderCache.put(reminder)
    }

    suspend fun getReminderList(): List<Int> {
        // Returns the content id of each cached reminder, in the order of the cache's values.
        return reminderCache.getValue().values.toList().map { it.content.id }
    }

    suspend fun removeReminder(contentId: Int) {
        remoteApi.removeReminder(contentId)
        reminderCache.removeItem(contentId)
    }
}
