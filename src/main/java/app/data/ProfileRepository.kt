/*
 * Coordinates profile, acceptance, device and subscription data between the remote API client and
 * the local ProfileDataSource cache. Reads go through cold flows: profileListFlow serves the
 * cached profiles and falls back to an API refresh when the cache is empty, while acceptancesFlow
 * serves a timed cached list or fetches a new one. Local cache edits take profileListMutex, read
 * the current list from profileListFlow and write it back with setProfiles. Server-side profile
 * saves and deletes are followed by a full refresh of the local cache. Construction starts a
 * background progress-saving coroutine on an IO scope.
 */
package app.data

import app.api.ApiClientProvider
import app.call.CallResult
import app.preferences.UserPreferences
import app.pusher.EventSource
import app.support.LoggingExceptionHandler
import app.support.TimeoutValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import profile.ProfileDataSource
import retrofit2.HttpException
import retrofit2.Response
import lv.lmt.straume.common.api.AcceptancePostBody
import lv.lmt.straume.common.api.model.Acceptance
import lv.lmt.straume.common.api.model.KtnSubscription
import lv.lmt.straume.common.api.model.Notification
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.ProfilePreferences
import lv.lmt.straume.common.api.model.ProfileSaveObject
import lv.lmt.straume.common.api.model.UpdateEmailResponse
import lv.lmt.straume.common.api.model.UpdatePasswordResponse
import lv.lmt.straume.common.api.model.UserAcceptance
import lv.lmt.straume.common.api.model.UserDevice

class ProfileRepository constructor(
        private val apiService: ApiClientProvider,
        val profileDataSource: ProfileDataSource,
        val webSocketDataSource: EventSource,
        private val authenticationRepository: AuthenticationRepository,
        val sharedPreferenceManager: UserPreferences
) {

    /**
     * Flag if the current loaded profile is a child profile
     */
    private val _isChildFlow = MutableStateFlow<Boolean>(false)
    /**
     * Read-only view for observers; only setActiveProfile changes it, and it stays false until a
     * non-null profile is activated.
     */
    val isChildFlow: StateFlow<Boolean> = _isChildFlow

    /**
     * flow, allowing observing of profiles list
     */
    val profileListFlow: Flow<List<Profile>> = flow {
        // Evaluated anew on every collection, so each collector gets the cache as it is then; a
        // null or empty cache triggers a network fetch that also refills the cache.
        val profileList = if (profileDataSource.getProfiles().isNullOrEmpty()) {
            profileDataSource.getUserProfilesFromApiAndRefreshLocalCache()
        }
        else {
            profileDataSource.getProfiles()
        }
        emit(profileList)
    }

    /**
     * lock, for profile updating
     */
    private val profileListMutex = Mutex()

    /**
     * lock, for acceptances updating
     */
    private val acceptancesMutex = Mutex()

    /**
     * timeout value hold acceptances list
     */
    private var acceptancesCache: TimeoutValue<List<Acceptance>>? = null

    /**
     * Flow emitting the [acceptancesCache] value, or freshly loaded acceptances
     */
    val acceptancesFlow: Flow<List<Acceptance>> = flow {
        // When there is no cached holder or it yields no value, this collection fetches through
        // getAcceptances instead.
        acceptancesCache?.value?.also { value ->
            emit(value)
        } ?: run {
            emit(getAcceptances())
        }
    }

    /**
     * The SupervisorJob keeps one failing child from cancelling the scope, so the progress job's
     * failure does not affect later launches.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var saveProgressJob: Job? = null

    init {
        saveProgressJob?.cancel()
        // Failures of the progress job are routed to LoggingExceptionHandler rather than escaping
        // the scope.
        saveProgressJob = coroutineScope.launch(LoggingExceptionHandler("Error saving progress!", null)) {
            // Invokes ProgressSendingJob built around this repository, passing the launched
            // coroutine's scope.
            ProgressSendingJob(this@ProfileRepository)(this)
        }
    }

    private suspend fun getAcceptances(): List<Acceptance> {
        // The lock serialises concurrent fetches; each call still hits the network regardless of
        // the cache.
        return acceptancesMutex.withLock {
            val response = apiService.getApiClient().mainApi.getAcceptances()
            return@withLock response.data.also {
                // Replaces the cache with the fresh list, wrapped in a TimeoutValue with the
                // argument 15000.
                acceptancesCache = TimeoutValue(it, 15000L)
            }
        }
    }

    /**
     * Returns null when an equal profile is already listed, otherwise Unit after writing; e.g.
     * adding B (createdAt 2) to [A (1), C (3)] stores [A, B, C].
     */
    internal suspend fun addProfileToLocalCache(profile: Profile): Unit? =
        profileListMutex.withLock {
            profileListFlow.first().takeIf { profiles ->
                !profiles.contains(profile)
            }?.toMutableList()?.let { profiles ->
                profiles.add(profile)
                if (profiles.size > 1) {
                    profiles.sortWith(CreatedAtComparator)
                }
                profileDataSource.setProfiles(profiles)
            }
        }

    fun clearLocalState() {
        // After this, the last selected channel is null and lastChannelListIndex is -1.
        profileDataSource.clearAll()
        profileDataSource.setLastSelectedChannelId(null)
        sharedPreferenceManager.store.put("lastChannelListIndex", -1)
    }


    internal suspend fun deleteProfile(id: Int) {
        val response = apiService.getApiClient()
                .profileApi
                .deleteProfile(id)
        // An error response is turned into an HttpException
        response.errorBody()?.let { errorBody ->
            throw HttpException(Response.error<Unit>(response.code(), errorBody))
        }
        // Must be read before the refresh below replaces the cache; an id not found in the cache
        // counts as inactive.
        val wasActive = profileDataSource.getProfiles().find {
            it.id == id
        }?.isActive ?: false
        profileDataSource.getUserProfilesFromApiAndRefreshLocalCache()
        if (wasActive) {
            // Throws NoSuchElementException if the refreshed list has no active profile.
            val newActiveProfile = profileDataSource.getProfiles().first {
                it.isActive
            }
            setActiveProfile(newActiveProfile)
            markActiveProfile(newActiveProfile)
            // Runs last, so the last selected channel that setActiveProfile just stored is reset
            // to null.
            clearLocalState()
        }
    }

    suspend fun flushUserDeviceSession(id: Int) {
        val response = apiService.getApiClient()
                .userApi
                .flushDeviceSession(id)
        // An error response is turned into an HttpException
        response.errorBody()?.let { errorBody ->
            throw HttpException(Response.error<Unit>(response.code(), errorBody))
        }
    }

    suspend fun getProfilePreferences(): ProfilePreferences {
        return apiService.getApiClient()
                .profileApi
                .getPreferences()
                .data
    }

    suspend fun getUnseenNotificationCount(): Int {
        // Guests get a count of 0 without the notification list being loaded.
        val notifications = if (authenticationRepository.tokenStore.storage.isGuest()) {
            emptyList<Notification>()
        }
        else {
            profileDataSource.getNotificationList()
        }
        return notifications.count {
            !it.seen()
        }
    }

    suspend fun getUserDevices(): List<UserDevice> {
        return apiService.getApiClient()
                .userApi
                .getDevices()
                .data
    }

    /**
     * Loads the whole user on every call and returns null when no subscription has the given id.
     */
    suspend fun getUserTvPack(id: Int): KtnSubscription? {
        return apiService.getApiClient()
                .userApi
                .getUser()
                .data
                .tvSubscriptions
                .find {
                    it.id == id
                }
    }

    suspend fun getUserTvPacksSubscribed(): List<KtnSubscription> {
        return if (authenticationRepository.tokenStore.storage.isGuest()) {
            emptyList()
        }
        else {
            apiService.getApiClient()
                    .userApi
                    .getUser()
                    .data
                    .tvSubscriptions
        }
    }

    suspend fun newAcceptances(): List<Acceptance> {
        if (authenticationRepository.tokenStore.storage.isGuest()) {
            return emptyList()
        }
        val localUserAcceptances = authenticationRepository.getUser()?.acceptances
        // An acceptance is kept when the user has no record for its id or recorded an older
        // version; e.g. user version 2 against server version 3 is kept, 3 against 3 is dropped.
        // If getUser returns null, every acceptance is kept.
        return acceptancesFlow.first()
            .filter { acceptance ->
                localUserAcceptances?.find {
                    it.acceptanceId == acceptance.id
                }?.let {
                    it.version < acceptance.version
                } ?: true
            }
    }

    internal suspend fun saveProfile(profile: Profile) {
        // A missing image aborts with NoSuchFieldException before any network call.
        val imageId = profile.image?.id ?: throw NoSuchFieldException("Error! No image set for profile!")
        apiService.getApiClient().apply {
            val profileObject = ProfileSaveObject(
                profileName = profile.profileName,
                imageId = imageId,
                setPin = "",
                isChild = profile.isChild
            )
            // An id of -1 creates a new profile; any other id updates the existing one.
            if (profile.id == -1) {
                profileApi.saveProfile(profileObject)
            }
            else {
                profileApi.updateProfile(profile.id, profileObject)
            }
        }

        // Refresh afterwards so the local cache mirrors the server's copy.
        profileDataSource.getUserProfilesFromApiAndRefreshLocalCache()
    }

    /**
     * A null profile is still passed to saveActiveProfile and sets the last channel id to null,
     * but skips activation and leaves isChildFlow unchanged.
     */
    suspend fun setActiveProfile(profile: Profile?) {
        profileDataSource.saveActiveProfile(profile)
        profileDataSource.setLastSelectedChannelId(profile?.lastChannelContentId)
        profile?.also {
            profileDataSource.activateProfile(it.id)
            _isChildFlow.value = it.isChild
        }

    }

    suspend fun updateAcceptances(acceptancePostBody: AcceptancePostBody): List<UserAcceptance> {
        return apiService.getApiClient().userApi.updateAcceptances(acceptancePostBody).data
    }

    suspend fun updateEmail(newEmail: String, currentPassword: String, pin: String): UpdateEmailResponse {
        return apiService.getApiClient().userApi.updateEmail(newEmail, currentPassword, pin).data
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun updatePassword(newPassword: String, currentPassword: String, pin: String):
        CallResult<UpdatePasswordResponse> {
        // ResultCall hands back the response inside the ApiData envelope that UserApi declares.
        return apiService.getApiClient().userApi.updatePassword(newPassword, currentPassword, pin) as CallResult<UpdatePasswordResponse>
    }

    internal suspend fun deleteProfileFromLocalCache(profile: Profile) {
        // Removal matches by equality and drops only the first match; if nothing matches, the
        // unchanged list is still written back.
        profileListMutex.withLock {
            val profiles = profileListFlow.first().toMutableList()
            profiles.remove(profile)
            profileDataSource.setProfiles(profiles)
        }
    }

    fun markActiveProfile(profile: Profile) {
        // Not guarded by profileListMutex; every cached profile is copied, with isActive true only
        // where the id equals profile.id.
        val mapped = profileDataSource.getProfiles().toMutableList().map {
            it.copy(isActive = it.id == profile.id)
        }
        profileDataSource.setProfiles(mapped)
    }

    internal suspend fun replaceProfileInLocalCache(profile: Profile) {
        profileListMutex.withLock {
            // Matches by id rather than equality, so an edited copy replaces its stale entry; with
            // no match the list is written back unchanged.
            profileListFlow.first().toMutableList().map {
                if (it.id == profile.id) profile else it
            }.let { profiles ->
                profileDataSource.setProfiles(profiles)
            }
        }
    }

    /**
     * Orders profiles ascending by createdAt; compareValues places a null createdAt first.
     */
    private object CreatedAtComparator: Comparator<Profile> {
        override fun compare(p0: Profile, p1: Profile): Int {
            //Basicly, compares time, which were created
            return compareValues(p0.createdAt, p1.createdAt)
        }
    }
}
