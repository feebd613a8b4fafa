package usecase.profile

import app.data.ProfileRepository
import lv.lmt.straume.common.api.model.Profile

/**
 * One class for several profile operations over the ProfileRepository; mode picks what invoke
 * does with a profile: 0 adds it to the local list, 3 removes it, 5 replaces it by id.
 */
class ProfileHandler(
    private val profileRepository: ProfileRepository,
    private val mode: Int
) {
    suspend operator fun invoke(profile: Profile) {
        when (mode) {
            0 -> profileRepository.addProfileToLocalCache(profile)
            3 -> profileRepository.deleteProfileFromLocalCache(profile)
            5 -> profileRepository.replaceProfileInLocalCache(profile)
        }
    }

    /** Creates the profile on the server (id -1) or updates it, then reloads the list. */
    suspend fun save(profile: Profile) {
        profileRepository.saveProfile(profile)
    }

    /** Deletes the profile with [id] on the server. */
    suspend fun delete(id: Int) {
        profileRepository.deleteProfile(id)
    }

    /**
     * Leaves the web socket channel of the profile in use. On log out (mode 1) the connection is
     * closed and none is left behind: log out runs this before it drops the tokens, so a new
     * connection would ask for the channel with tokens that are about to go. On a profile choice
     * connecting again drops the current connection, and the new one subscribes the channel of the
     * profile now active.
     */
    fun unsubscribe() {
        if (mode == 1) profileRepository.webSocketDataSource.disconnect()
        else profileRepository.webSocketDataSource.connect()
    }
}
