/*
 * Orders tags for the selector: unselected tags first, then selected ones, each group by title.
 */
package lv.lmt.straume.mobile.viewmodel

import lv.lmt.straume.mobile.uimodel.TagUiModel

object TagSelectorSorter : (List<TagUiModel>) -> List<TagUiModel> {

    override fun invoke(tagList: List<TagUiModel>): List<TagUiModel> {
        // Booleans compare false before true, so every selected tag sorts after all unselected
        // ones.
        return tagList.sortedWith(compareBy(TagUiModel::isSelected, TagUiModel::title))
    }
}
