package app.data

import app.preferences.UserPreferences

/** The launch settings kept in the app's preferences; the main screen's view model holds it. */
class LaunchSettings(private val preferences: UserPreferences)
