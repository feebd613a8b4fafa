/*
 * Data holder for one account link on an external network, with a display name and two optional
 * timestamps.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import com.google.gson.annotations.JsonAdapter
import org.joda.time.DateTime

data class ExternalAuthLink(
    var id: Int,
    var network: ExternalAuthLinkNetwork,
    var name: String,
    @field:JsonAdapter(DateObjectDeserializer::class)
    var lastLogin: DateTime? = null,
    @field:JsonAdapter(DateObjectDeserializer::class)
    var createdAt: DateTime? = null
)
