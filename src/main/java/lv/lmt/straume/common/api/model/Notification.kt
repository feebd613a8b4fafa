package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import com.google.gson.annotations.JsonAdapter
import org.joda.time.DateTime

data class Notification(
        val id: Int,
        val subject: String,
        val message: String,
        val status: String,
        val attachmentId: Int?,
        val attachmentType: String?,
        @JsonAdapter(DateObjectDeserializer::class) val createdAt: DateTime,
        @JsonAdapter(DateObjectDeserializer::class) val updatedAt: DateTime,
        @JsonAdapter(DateObjectDeserializer::class) var readAt: DateTime? = null,
        var attachment: Attachment? = null,
        var url: String? = null
) {
    /**
     * A null readAt always gives false; otherwise the it is true when readAt is after updatedAt.
     */
    fun seen() = readAt?.isAfter(updatedAt) ?: false
}
