package lv.lmt.straume.common.api.model

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

/**
 * id -1 marks a profile that the server does not know yet.
 */
data class Profile(
    var id: Int = -1,
    var profileName: String = "",
    var image: ApiImage? = null,
    var isChild: Boolean = false,
    var isActive: Boolean = false,
    var isDefault: Boolean = false,
    var lastChannelContentId: Int? = null,
    @JsonAdapter(DateObjectDeserializer::class)
    var createdAt: DateTime? = null
)
