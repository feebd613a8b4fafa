/*
 * Audio and subtitle language choices; SerializedName maps them to snake_case JSON keys, both
 * optional.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName

data class LanguagePreferences(
    @SerializedName("audio_language") val audioLanguage: String? = null,
    @SerializedName("subtitle_language") val subtitleLanguage: String? = null
)
