package lv.lmt.straume.common.api.model

import com.google.gson.annotations.JsonAdapter
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

/** A TV subscription of the user: its contract date and the packs subscribed on it (the status screen lists them). */
data class KtnSubscription(val id: Int, val msisdn: String? = null, val tvNumber: Int? = null,
    @field:JsonAdapter(DateObjectDeserializer::class)
    val createdAt: DateTime? = null,
    val packsSubscribed: List<PackSubscribed>? = null)
