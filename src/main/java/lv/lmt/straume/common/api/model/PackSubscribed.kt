package lv.lmt.straume.common.api.model

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

/** A pack subscribed on a TV subscription: the pack's code and the subscription's start and end. */
data class PackSubscribed(
    val packCode: String? = null,
    @field:JsonAdapter(DateObjectDeserializer::class)
    val createdAt: DateTime? = null,
    @field:JsonAdapter(DateObjectDeserializer::class)
    val dateTo: DateTime? = null
)
