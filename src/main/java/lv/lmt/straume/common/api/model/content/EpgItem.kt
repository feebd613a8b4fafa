/*
 * Models a playable item whose JSON Gson maps through annotations: renamed keys feed the flag
 * fields, tvPack is skipped, and deletedAt is read by DateObjectDeserializer. equals and hashCode
 * cover the same set of scalar fields, several of them inherited, and leave out channel, tvPack,
 * deletedAt and images. Two instances that differ only in those left-out fields therefore compare
 * equal. setLandscapeImage grows the images list one entry at a time.
 */
package lv.lmt.straume.common.api.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.UserTvPack
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer

import org.joda.time.DateTime

class EpgItem : Playable() {
    /**
     * These ids use 0 as their unset value, and isPartOfSeries relies on that for seriesContentId.
     */
    var channelContentId = 0
    var seriesContentId = 0
    var seasonContentId = 0
    var seasonNumber = 0
    var episodeNumber = 0
    var channel: TvChannel? = null
    var audioLanguage: String? = null
    var imdbId: String? = null
    var titleOriginal: String? = null
    /**
     * Gson ignores transient fields both ways, so tvPack stays null after parsing unless code sets
     * it.
     */
    @Transient
    var tvPack: UserTvPack? = null
    var recordingBufferLength: String? = null
    var recordingLifetime: String? = null
    /**
     * These Boolean? flags stay null when the key is missing, unlike hasBlackout and
     * shouldShowReminderOptions, which fall back to false.
     */
    @SerializedName("catchUp")
    var hasCatchUp: Boolean? = null
    @SerializedName("npvr")
    var hasNpvr: Boolean? = null
    @SerializedName("startOver")
    var canStartOver: Boolean? = null
    @SerializedName("pause")
    var canPause: Boolean? = null
    @SerializedName("blackout")
    var hasBlackout: Boolean = false

    @SerializedName("showReminderOptions")
    var shouldShowReminderOptions: Boolean = false

    /**
     * Read through DateObjectDeserializer instead of Gson's default date handling.
     */
    @JsonAdapter(DateObjectDeserializer::class)
    var deletedAt: DateTime? = null

    /**
     * Any id of 0 or below, the default included, counts as not in a series.
     */
    fun isPartOfSeries(): Boolean {
        return seriesContentId > 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals an EpgItem.
        if (javaClass != other?.javaClass) return false

        other as EpgItem

        if (imdbId != other.imdbId) return false
        if (id != other.id) return false
        if (id != other.id) return false
        if (imdbRating != other.imdbRating) return false
        if (titleOriginal != other.titleOriginal) return false
        if (ageRestriction != other.ageRestriction) return false
        if (seriesContentId != other.seriesContentId) return false
        if (seasonContentId != other.seasonContentId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (channelContentId != other.channelContentId) return false
        if (hasCatchUp != other.hasCatchUp) return false
        if (recordingBufferLength != other.recordingBufferLength) return false
        if (hasNpvr != other.hasNpvr) return false
        if (recordingLifetime != other.recordingLifetime) return false
        if (canStartOver != other.canStartOver) return false
        if (canPause != other.canPause) return false
        if (audioLanguage != other.audioLanguage) return false
        if (seasonNumber != other.seasonNumber) return false
        if (episodeNumber != other.episodeNumber) return false
        if (hasBlackout != other.hasBlackout) return false

        return shouldShowReminderOptions == other.shouldShowReminderOptions
    }

    /**
     * Hashes exactly the fields that equals compares, so equal items get equal hashes; each null
     * value adds 0.
     */
    override fun hashCode(): Int {
        var result = imdbId.hashCode()
        result = 31 * result + (imdbRating?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + (titleOriginal?.hashCode() ?: 0)
        result = 31 * result + (ageRestriction?.hashCode() ?: 0)
        result = 31 * result + seriesContentId.hashCode()
        result = 31 * result + seasonContentId.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + channelContentId.hashCode()
        result = 31 * result + (hasCatchUp?.hashCode() ?: 0)
        result = 31 * result + (recordingBufferLength?.hashCode() ?: 0)
        result = 31 * result + (hasNpvr?.hashCode() ?: 0)
        result = 31 * result + (recordingLifetime?.hashCode() ?: 0)
        result = 31 * result + (canStartOver?.hashCode() ?: 0)
        result = 31 * result + (canPause?.hashCode() ?: 0)
        result = 31 * result + (audioLanguage?.hashCode() ?: 0)
        result = 31 * result + seasonNumber.hashCode()
        result = 31 * result + episodeNumber.hashCode()
        result = 31 * result + hasBlackout.hashCode()
        result = 31 * result + shouldShowReminderOptions.hashCode()
        return result
    }

    fun setLandscapeImage(image: ApiImage?) {
        // A null image leaves images as it was, even when images is null.
        if (image == null) return
        // Copies the current list, or starts an empty one, then appends and reassigns, so the old
        // list object is unchanged; two images become three, with the new one last.
        images = (images?.toMutableList() ?: ArrayList()).apply { add(image) }
    }
}
