package app.usecase.profile

import app.profile.ProfileCacheFactory

/** Whether a profile has been chosen since the app last started; kept in the profile preferences. */
class HasChosenProfileUseCase(private val profileCache: ProfileCacheFactory) {
    fun setHasChosen(hasChosen: Boolean) {
        profileCache.sharedPreferences.edit().putBoolean("hasChosenProfile", hasChosen).apply()
    }
}
