/*
 * Switches to the given profile: the repository stores and marks it as active, the handler's
 * subscription is dropped, then local profile state is cleared.
 */
package usecase.profile

import app.data.ProfileRepository
import lv.lmt.straume.common.api.model.Profile

class SetActiveProfileUseCase(
    private val profileRepository: ProfileRepository,
    private val pusherSubscriber: ProfileHandler
) : ActiveProfileSetter {
    override suspend fun invoke(profile: Profile) {
        profileRepository.setActiveProfile(profile)
        profileRepository.markActiveProfile(profile)
        pusherSubscriber.unsubscribe()
        profileRepository.clearLocalState()
    }
}
