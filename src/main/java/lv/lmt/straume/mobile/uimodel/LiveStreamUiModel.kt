/*
 * Holds one live broadcast for display and computes its label, live state, finish state and
 * progress from the clock on each call. When multiplex camera times are set, they take priority in
 * the label and the live and finish checks. Progress reads only startTime and endTime.
 */
package lv.lmt.straume.mobile.uimodel

import app.support.DateFormattingKt
import lv.lmt.straume.common.api.model.ApiImage
import org.joda.time.DateTime

data class LiveStreamUiModel(
        val id: Int = -1,
        val title: String = "",
        val description: String = "",
        val image: ApiImage? = null,
        val startTime: DateTime? = null,
        val endTime: DateTime? = null,
        val willBeAvailableInArchive: Boolean = false,
        val category: String?,
        val recommendationList: List<ContentUiModel> = emptyList(),
        val restriction: Int?,
        val multiplexCameraStartTime: DateTime? = null,
        val multiplexCameraEndTime: DateTime? = null

) {

    /**
     * Each end of the range prefers its multiplex time, and a missing end is dropped. A formatted
     * start with no end and category "News" gives "start, News"; with both ends it gives "start -
     * end, News".
     */
    val timeAndCategory = arrayOf(
            multiplexCameraStartTime?.let { DateFormattingKt.formatShortTime(it) }
                    ?: startTime?.let { DateFormattingKt.formatShortTime(it) },
            multiplexCameraEndTime?.let { DateFormattingKt.formatShortTime(it) } ?: endTime?.let { DateFormattingKt.formatShortTime(it) }
    ).filterNotNull().joinToString(separator = " - ").let {
        if (category.isNullOrEmpty()) {
            it
        } else {
            "$it, $category"
        }
    }

    /**
     * Returns the elapsed share of the startTime–endTime span as a percentage. For example, start
     * 10:00, end 12:00 and now 10:30 give 25. It returns 0 when the broadcast is not live or
     * either time is null.
     */
    fun progress(): Float {
        if (!isLive()) {
            return 0f
        }
        return startTime?.let {
            endTime?.let { endTime ->
                val start = startTime.millis
                val end = endTime.millis
                val current = DateTime().millis
                ((current - start).toFloat() / (end - start)) * 100
            }
        } ?: 0f
    }

    fun isFinished(): Boolean {
        return multiplexCameraEndTime?.isBeforeNow ?: endTime?.isBeforeNow ?: false
    }

    fun isLive(): Boolean {
        // The multiplex window, inclusive at both ends, is used only when both of its times are
        // set. Otherwise a past start with a future or absent end counts as live, and with no
        // start a future end alone does.
        return multiplexCameraStartTime?.let { mpStartTime ->
            multiplexCameraEndTime?.let { mpEndTime ->
                val now = System.currentTimeMillis()
                now >= mpStartTime.millis && now <= mpEndTime.millis
            }
        } ?: startTime?.let { it.isBeforeNow && (endTime?.isAfterNow ?: true) }
        ?: endTime?.isAfterNow
        ?: false
    }
}
