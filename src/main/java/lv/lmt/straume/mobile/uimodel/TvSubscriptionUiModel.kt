/*
 * Holds display data for one TV subscription; code and both dates default to empty strings rather
 * than null, while name and subscribed must always be given.
 */
package lv.lmt.straume.mobile.uimodel

import lv.lmt.straume.common.api.model.ApiImage

data class TvSubscriptionUiModel(
    var code: String? = "",
    var name: String,
    var dateSubscribed: String? = "",
    var dateUntil: String? = "",
    var subscribed: Boolean,
    var image: ApiImage? = null
) {

    // The image is not part of the comparison
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is TvSubscriptionUiModel) return false
        return code == other.code && name == other.name && dateSubscribed == other.dateSubscribed &&
                dateUntil == other.dateUntil && subscribed == other.subscribed
    }

    override fun hashCode(): Int {
        // Folds the five compared fields in order with multiplier 31, with null strings
        // contributing 0, so the hash agrees with equals and ignores the image.
        var result = code?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + (dateSubscribed?.hashCode() ?: 0)
        result = 31 * result + (dateUntil?.hashCode() ?: 0)
        result = 31 * result + subscribed.hashCode()
        return result
    }
}
