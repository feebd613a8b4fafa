package lv.lmt.straume.mobile.uimodel

import lv.lmt.straume.common.api.model.ApiImage

data class InterestUiModel(
    var id: Int,
    var title: String,
    var enabled: Boolean = false,
    var selected: Boolean,
    var image: ApiImage? = null
) {

    // The image is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is InterestUiModel) return false
        return id == other.id && title == other.title && enabled == other.enabled && selected == other.selected
    }

    // The image is not part of the hash, consistent with equals.
    override fun hashCode(): Int {
        // Changing id, title, enabled or selected changes this hash, so change them only while the
        // object is outside hashed collections.
        return ((id * 31 + title.hashCode()) * 31 + enabled.hashCode()) * 31 + selected.hashCode()
    }
}
