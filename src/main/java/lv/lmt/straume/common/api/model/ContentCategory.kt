package lv.lmt.straume.common.api.model

/**
 * Playable.getJoinedCategoryTitles joins these with toString, which gives the title.
 */
data class ContentCategory(val id: Int, val title: String?) {
    override fun toString(): String = title ?: ""
}
