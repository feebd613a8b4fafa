/*
 * Declares the profile data operations the app calls: favourite, channel list, notification,
 * progress lookup, API refresh and profile activation calls suspend, while watch tracking,
 * progress updates, clearing and profile storage calls do not. Watch tracking identifies content
 * by its remote id, an optional channel content id and whether it plays from the archive.
 */
package profile

import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.common.api.model.Notification
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.model.PlaybackTime

/**
 * The profile's data: profiles, favourites, channel lists, notifications and watch progress, kept
 * locally and synced with the API.
 */
interface ProfileDataSource {
    suspend fun prefetchFavoriteContent(contentId: Int)
    suspend fun isFavoriteContent(contentId: Int): Boolean
    suspend fun getFavoriteChannelLists(): List<FavoriteTvChannelList>
    suspend fun setNotificationSeen(notificationId: Int)
    suspend fun getNotificationList(): List<Notification>
    fun startWatching(contentRemoteId: Int, channelContentId: Int?, fromArchive: Boolean)
    /**
     * Takes the same content id, channel content id and archive flag as startWatching, and adds
     * the playback time reached.
     */
    fun stopWatching(contentRemoteId: Int, playbackTime: PlaybackTime, fromArchive: Boolean, channelContentId: Int?)
    fun clearWatchedIds(watchedIds: List<Int>)
    fun clearWatchedStats()
    fun setLastSelectedChannelId(id: Int?)
    /**
     * duration is nullable, unlike progress.
     */
    fun updateProgress(contentId: Int, progress: Long, duration: Long?, fromArchive: Boolean, channelContentId: Int?)
    suspend fun getContentProgress(contentId: Int): ContentWatchSeconds
    suspend fun getUserProfilesFromApiAndRefreshLocalCache(): List<Profile>
    fun setProfiles(profiles: List<Profile>)
    fun getProfiles(): List<Profile>
    fun clearProfiles()
    fun resetChannelLists()
    fun clearAll()
    fun saveActiveProfile(profile: Profile?)
    suspend fun activateProfile(id: Int)
}
