package app.profile

import android.content.Context
import android.content.SharedPreferences
import app.preferences.EncryptedPreferenceStore
import app.preferences.UserPreferences
import app.support.TimeoutValue
import com.google.gson.Gson
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.WatchedContentStats
import profile.ProfileSource

/**
 * The profile's local store: the active profile and the selected channel ids in shared
 * preferences, the profile list and the unsent watch stats in memory.
 */
class ProfileCacheFactory(context: Context, val jsonConverter: Gson) : ProfileSource {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("profileCache", Context.MODE_PRIVATE)

    /** The guest flag lives in the app's main (encrypted) preferences; opened on first use. */
    private val userPreferences by lazy { UserPreferences(EncryptedPreferenceStore(context)) }

    var profilesCache: TimeoutValue<List<Profile>> = TimeoutValue(null)

    private val watchedStats = HashMap<Int, WatchedContentStats>()

    private var watchedIds: List<Int>? = null

    /**
     * Read by the profile data source as "fetch from the API": true for a logged-in user, as
     * AuthenticationRepository.isLoggedIn reads the same flag the other way round.
     */
    fun isGuest(): Boolean = !userPreferences.isGuest()

    /** Keyed by content id; callers change the map in place. */
    fun getWatchedStats(): MutableMap<Int, WatchedContentStats> = watchedStats

    fun setWatchedIds(ids: List<Int>?) {
        watchedIds = ids
    }

    fun setFavoriteChannelListId(id: Int) {
        sharedPreferences.edit().putInt("favChannelListId", id).apply()
    }

    /** The channel ids of the selected channel list, stored as JSON; null stores "null". */
    fun setChannelIds(ids: List<Int>?) {
        sharedPreferences.edit().putString("selectedChannelListChannelIds", jsonConverter.toJson(ids)).apply()
    }

    /** The profile saved by ProfileDataSource2.saveActiveProfile; null while none is saved. */
    override fun getProfile(): Profile? =
        sharedPreferences.getString("cachedActiveProfile", null)?.let {
            jsonConverter.fromJson(it, Profile::class.java)
        }
}
