/*
 * Holds one programme-guide entry for display, with defaults for every field. Both derived flags
 * are set once at construction; isLive reads the clock then, so a kept instance never updates as
 * time passes.
 */
package lv.lmt.straume.mobile.uimodel

import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.ContentCategory

import org.joda.time.DateTime

/**
 * -1 marks an unset id, channel id or series id.
 */
data class EpgItemUiModel(
        val id: Int = -1,
        val channelId: Int = -1,
        val title: String? = "",
        val subtitle: String? = "",
        val startTime: DateTime? = null,
        val endTime: DateTime? = null,
        val image: ApiImage? = null,
        val description: String? = null,
        val isAvailable: Boolean? = true,
        val restriction: Int? = null,
        val canRemind: Boolean = false,
        val canRecord: Boolean = false,
        val isAvailableInArchive: Boolean? = null,
        val willBeAvailableInArchive: Boolean = false,
        val hasRequiredChannelPack: Boolean = false,
        val progress: Float = 0f,
        val isSetToRecord: Boolean = false,
        val isSetToRemind: Boolean = false,
        val isPartOfSeries: Boolean = false,
        val seriesContentId: Int = -1,
        val hasBlackout: Boolean = false,
        val duration: Long = 0,
        val hasNpvr: Boolean? = null,
        var contentCategories: List<ContentCategory>? = null
) {
    // An id of -12 marks a placeholder for an unavailable item
    val isUnavailablePlaceHolder = id == -12
    // Live while the current time lies between start and end; placeholders always count as live
    val isLive: Boolean = let {
        var isLive = false
        if (startTime != null && endTime != null) {
            val now = System.currentTimeMillis()
            // Both bounds are exclusive: for a 10:00–11:00 item, 10:30 is live, but exactly 10:00
            // or 11:00 is not.
            if (startTime.millis < now && endTime.millis > now)
                isLive = true
        }
        // Works only because isUnavailablePlaceHolder is declared, and so initialised, above this
        // property.
        isLive || isUnavailablePlaceHolder
    }
}
