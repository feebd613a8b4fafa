package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import ma.a_2
import org.joda.time.DateTime

data class Notification(
        val id: Int,
        val subject: String,
        val message: String,
        val status: String,
        val attachmentId: Int?,
        val attachmentType: String?,
        @a_2(DateObjectDeserializer::class) val createdAt: DateTime,
        @a_2(DateObjectDeserializer::class) val updatedAt: DateTime,
        @a_2(DateObjectDeserializer::class) var readAt: DateTime? = null,
        var attachment: Attachment? = null,
        var url: String? = null
) {
    /**
     * A null readAt always gives false; otherwise the result comes from H applied with updatedAt.
     */
    fun seen() = readAt?.H(updatedAt) ?: false
}
