package app.settings

import app.data.SettingsRepository

/**
 * Playback settings of a content, read from the app settings.
 */
class ContentSettingsHelper(private val settingsRepository: SettingsRepository) {

    /**
     * How far back playback resumes, in milliseconds (the settings give seconds).
     */
    suspend fun getPosition(): Long = settingsRepository.getRewindOnResumeSec() * 1000L
}
