/*
 * Holds an optional live start and end instant read through DateObjectDeserializer, where equality
 * and hashing use only epoch millis, so one moment in two zones matches.
 */
package lv.lmt.straume.common.api.model.content

import com.google.gson.annotations.JsonAdapter

import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer

import org.joda.time.DateTime

data class LiveDates(

    @JsonAdapter(DateObjectDeserializer::class)
    var liveDateFrom: DateTime? = null,

    @JsonAdapter(DateObjectDeserializer::class)
    var liveDateTo: DateTime? = null
) {
    // Dates are compared by their instant in millis only
    override fun equals(other: Any?): Boolean = when {
        other !is LiveDates -> false
        other.liveDateFrom?.millis == liveDateFrom?.millis &&
                other.liveDateTo?.millis == liveDateTo?.millis -> true
        else -> false
    }

    override fun hashCode(): Int {
        // A null date adds 0, so two LiveDates with both dates null are equal and share hash 0.
        var result = liveDateFrom?.millis?.hashCode() ?: 0
        result = 31 * result + (liveDateTo?.millis?.hashCode() ?: 0)
        return result
    }
}
