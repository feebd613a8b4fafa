/*
 * Mutable streaming source record: source string, DRM flag, recording buffers, preferences and
 * restriction, each defaulted.
 */
package lv.lmt.straume.common.api.model.content

data class ContentStreamingSource(
    var source: String = "",
    var hasDrm: Boolean = false,
    var recordingTimeBufferBefore: Int = 0,
    var recordingTimeBufferAfter: Int = 0,
    var preferences: ContentPreference? = null,
    var restriction: String = "",
) : Content()
