/*
 * Returns how many profiles getProfiles yields; an empty list gives 0.
 */
package usecase.profile

import app.watch.ProfilePlaybackTimeSaver

class GetProfileCountUseCase(
    private val profileRepository: ProfilePlaybackTimeSaver
) : ProfileCountUseCase {
    override suspend operator fun invoke(): Int = profileRepository.getProfiles().size
}
