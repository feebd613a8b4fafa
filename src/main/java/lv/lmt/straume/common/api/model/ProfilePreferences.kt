package lv.lmt.straume.common.api.model

data class ProfilePreferences(val language: String? = null)
