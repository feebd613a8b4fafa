/*
 * Describes one event in a multiplex live stream, defaulting to id -1, an empty type and no times.
 */
package lv.lmt.straume.common.api.model.content

import lv.lmt.straume.common.api.model.ApiImage

import org.joda.time.DateTime

data class MultiplexLiveStreamMetadata(
    val id: Int = -1,
    val type: String = "",
    val name: String? = "",
    val image: ApiImage? = null,
    val description: String? = "",
    val eventStartTime: DateTime? = null,
    val eventEndTime: DateTime? = null
) {

    /**
     * Chains every constructor field in order by 31, nulls as 0: the fields the generated equals
     * compares.
     */
    override fun hashCode(): Int {
        // With id 5, the next step gives 155 plus type's hash.
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (eventStartTime?.hashCode() ?: 0)
        result = 31 * result + (eventEndTime?.hashCode() ?: 0)
        return result
    }
}
