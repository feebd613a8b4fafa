package lv.lmt.straume.common.api.model

/** [interestsNotifications]: the profile wants notifications about its interests. */
data class ProfilePreferences(val language: String? = null, val interestsNotifications: Boolean = false)
