/*
 * Logs the user out in a fixed sequence. It unsubscribes the profile cache's handler and clears
 * shared global state. It then ends the session, wipes cached auth data and tokens, and marks the
 * token store as guest. Finally it resets the active profile and local profile state.
 */
package usecase.profile

import app.data.AuthenticationRepository
import app.data.ProfileRepository
import app.data.SessionRepository
import app.state.SharedState

class LogoutUserUseCase(
    private val profileRepository: ProfileRepository,
    private val sessionRepository: SessionRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val cache: ProfileCache
) : LogoutUseCase {
    override suspend fun invoke() {
        cache.handler.unsubscribe()
        // Clearing these shared fields affects every other reader of SharedState.
        SharedState.tvPacks = null
        SharedState.language = null
        sessionRepository.logoutUser()
        authenticationRepository.loginStateCache = null
        authenticationRepository.userResponseCache = null
        authenticationRepository.tokenStore.setGuest(true)
        authenticationRepository.tokenStore.saveUserOauth2Response(null)
        // Runs only after the stored tokens are dropped, so guest rights follow a fully logged-out state.
        sessionRepository.updateGuestUserAccessRights()
        profileRepository.setActiveProfile(null)
        profileRepository.clearLocalState()
    }
}
