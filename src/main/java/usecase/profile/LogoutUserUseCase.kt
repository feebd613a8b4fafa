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
        // Unsubscribe happens before the active profile is cleared further down.
        cache.handler.unsubscribe()
        SharedState.tvPacks = null
        SharedState.language = null
        sessionRepository.logoutUser()
        authenticationRepository.loggedIn = null
        authenticationRepository.userResponse = null
        authenticationRepository.tokenStore.setLoggedOut(true)
        authenticationRepository.tokenStore.setAccessToken(null)
        authenticationRepository.tokenStore.setRefreshToken(null)
        // Runs only after tokens are nulled, so guest rights follow a fully logged-out state.
        sessionRepository.updateGuestUserAccessRights()
        profileRepository.setActiveProfile(null)
        profileRepository.clearLocalState()
    }
}
