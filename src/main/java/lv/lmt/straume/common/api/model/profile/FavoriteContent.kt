/*
 * A favourites entry, keyed by contentId in a list synced by updated_after requests.
 */
package lv.lmt.straume.common.api.model.profile

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

/**
 * A content item in the profile's favourites list.
 */
data class FavoriteContent(
    override val contentId: Int,
    @JsonAdapter(DateObjectDeserializer::class)
    val deletedAt: DateTime? = null
) : UpdatableAfter {
    /**
     * A set deletedAt, whatever its time, marks the favourite as removed.
     */
    override fun isDeleted(): Boolean = deletedAt != null
}
