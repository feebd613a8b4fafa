package lv.lmt.straume.mobile.viewmodel

import app.livedata.mutateListItems
import app.viewmodel.coroutines.TagSelectionLambda
import lv.lmt.straume.common.api.model.Tag

/**
 * Click on a tag: the tag becomes the selected filter and every shown tag is passed through
 * TagSelectionLambda, which reloads the content when the selection changes.
 */
internal class TagClickAction(
    private val viewModel: FilteredGridViewModel,
    private val tag: Tag
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedTagId = tag.id
        viewModel.mutableTags.mutateListItems(TagSelectionLambda(tag.id, viewModel))
    }
}
