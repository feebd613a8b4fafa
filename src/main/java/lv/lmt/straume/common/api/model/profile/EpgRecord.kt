/*
 * An nPVR recording entry kept in a list synced by updated_after requests; contentId defaults to
 * -1, and isDeleted reports only whether deletedAt is set.
 */
package lv.lmt.straume.common.api.model.profile

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

/**
 * A recording of an EPG item (or series) in the profile's nPVR list.
 */
class EpgRecord(
    override val contentId: Int = -1,
    val contentType: Type? = null,
    @JsonAdapter(DateObjectDeserializer::class)
    val createdAt: DateTime? = null,
    @JsonAdapter(DateObjectDeserializer::class)
    val deletedAt: DateTime? = null
) : Content(), UpdatableAfter {

    /**
     * EpgItem is the only known type; SerializedName maps the JSON value "EpgItem" to EPG_ITEM,
     * and Gson leaves other values null.
     */
    enum class Type {
        @SerializedName("EpgItem")
        EPG_ITEM
    }

    override fun isDeleted(): Boolean = deletedAt != null
}
