/*
 * Models a TV channel read from JSON, with its current and next EPG items, numbering and
 * capability flags, as a Playable and LauncherContent. The logo is chosen from the inherited
 * images list, and logoURL turns that choice into a path string.
 */
package lv.lmt.straume.common.api.model.content

import lv.lmt.straume.common.api.model.ApiImage
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a field
 * missing from the JSON keeps its default; for example, archiveAvailableFrom stays at the epoch.
 */
data class TvChannel(
		val number: Int = 0,
		val onAir: EpgItem? = null,
		val nextOnAir: EpgItem? = null,
		val epgLocale: String? = null,
		val lcnNumber: Int = 0,
		@SerializedName("npvr") val hasNpvr: Boolean = false,
		@SerializedName("catchUp") val hasCatchUp: Boolean = false,
		val archiveAvailableFrom: DateTime = DateTime(0),
		@SerializedName("recordingBufferLength") val recordingBufferLengthSeconds: Int = 0,
		@SerializedName("recordingLifetime") val recordingLifetimeSeconds: Int = 0,
		@SerializedName("startOver") val canStartOver: Boolean = false,
		@SerializedName("pause") val canPause: Boolean = false,
		@SerializedName("childSafe") val isChildSafe: Boolean = false
) : Playable(), LauncherContent {

	// Prefers the channel logo, then a portrait image, then a landscape image
	val logo: ApiImage? get() = images?.find { it.isChannelLogo() } ?: images?.find { it.isPortrait() } ?: images?.find { it.isLandscape() }

	/**
	 * Gives an empty string when images is null or no image matches any of the three checks.
	 */
	val logoURL: String get() = logo?.fullPath ?: ""
}
