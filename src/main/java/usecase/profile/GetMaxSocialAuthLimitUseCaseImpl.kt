/*
 * Returns the max_social_auth_limit value from the repository's settings as an Int.
 */
package usecase.profile

import app.data.SettingsRepository

class GetMaxSocialAuthLimitUseCaseImpl(
    private val settingsRepository: SettingsRepository
) : MaxSocialAuthLimitUseCase {

    override suspend operator fun invoke(): Int {
        val settings = settingsRepository.getSettings()
        // A null value in the fetched settings yields 2.
        return settings.max_social_auth_limit ?: 2
    }
}
