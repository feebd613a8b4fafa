package usecase.profile

import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.Profile
import profile.ProfileDataSource2
import profile.ProfileSource

/**
 * The profile's local data held by ProfileDataSource2: synced watch progress and the active
 * profile. The mode (0 or 1) only tells the places that build one apart; both behave the same.
 */
class ProfileStore(
    private val dataSource: ProfileDataSource2,
    private val mode: Int
) : ProfileSource {
    /** The data source the profile's favourites are read from. */
    val source: ProfileDataSource2 get() = dataSource

    /** Puts the progress into the synced progress cache, replacing any entry of that content. */
    fun saveWatchSeconds(watchSeconds: ContentWatchSeconds) {
        dataSource.progressCache.put(watchSeconds)
    }

    /** The active profile saved in the local store; null while none is saved. */
    fun getActiveProfile(): Profile? = dataSource.localStore.getProfile()

    override fun getProfile(): Profile? = getActiveProfile()
}
