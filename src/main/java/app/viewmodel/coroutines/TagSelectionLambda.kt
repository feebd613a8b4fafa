/*
 * Selects only the tag whose id equals tagId. Any tag whose selection flips clears the content and
 * reloads promotions, so moving from one tag to another reloads twice.
 */
package app.viewmodel.coroutines

import kotlin.jvm.internal.Lambda
import lv.lmt.straume.mobile.uimodel.TagUiModel
import lv.lmt.straume.mobile.viewmodel.FilteredGridViewModel

internal class TagSelectionLambda(
    private val tagId: Int,
    private val viewModel: FilteredGridViewModel
) : Lambda<TagUiModel>(1), Function1<TagUiModel, TagUiModel> {
    override fun invoke(it: TagUiModel): TagUiModel {
        val shouldSelect = it.id == tagId
        // A changed selection resets the shown content and reloads it.
        if (it.isSelected != shouldSelect) {
            viewModel.contentState.value = null
            viewModel.loadPromotionContent(true)
        }
        return it.copy(isSelected = shouldSelect)
    }
}
