package lv.lmt.straume.common.api.model

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import lv.lmt.straume.common.api.model.profile.UpdatableAfter
import org.joda.time.DateTime

/**
 * How far the profile has watched one content item: seconds out of totalSeconds.
 */
data class ContentWatchSeconds(
    override val contentId: Int,
    val seconds: Long = 0,
    val totalSeconds: Long = 0,
    @JsonAdapter(DateObjectDeserializer::class)
    val deletedAt: DateTime? = null
) : UpdatableAfter {
    override fun isDeleted(): Boolean = deletedAt != null
}
