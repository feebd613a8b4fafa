/*
 * Loads a grid of content filtered by tag ids and an optional selected tag, and gathers the tags
 * the server returns for a tag selector. The base grid view model calls loadContentFunc with a
 * page number. That request sends tagIds and the selected tag, and on page 1 the response's tag
 * list replaces mutableTags. tags republishes that list ordered by TagSelectorSorter and skips a
 * list equal to the one before.
 */
package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.viewmodel.coroutines.ContentGridViewModel
import app.livedata.asLiveData
import kotlinx.coroutines.CoroutineDispatcher
import app.promotion.ContentUiModelHelper
import app.promotion.PromotionUiModelHelper
import lv.lmt.straume.common.api.model.Tag
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.mobile.uimodel.TagUiModel
import app.data.ContentRepository
import app.data.PromotionsRepository

class FilteredGridViewModel(
    dispatcher: CoroutineDispatcher,
    private val contentRepository: ContentRepository,
    contentUiModelHelper: ContentUiModelHelper,
    promotionsRepository: PromotionsRepository,
    promotionUiModelHelper: PromotionUiModelHelper,
) : ContentGridViewModel(
    contentRepository,
    contentUiModelHelper,
    promotionsRepository,
    promotionUiModelHelper
) {

    //region Tags
    var selectedTagId: Int? = null
    /**
     * Written only by loadContentFunc on page 1; each write replaces the whole tag list.
     */
    val mutableTags = MutableLiveData<List<TagUiModel>>()
    /**
     * distinctUntilChanged drops a sorted list equal to the previous one, so reloading page 1 with
     * the same tags does not notify observers again.
     */
    val tags: LiveData<List<TagUiModel>> = asLiveData(mutableTags, dispatcher, TagSelectorSorter).distinctUntilChanged()
    /**
     * Sent as the first filter list of every page request, so it should hold its final value
     * before the first page loads.
     */
    var tagIds = listOf<Int>()

    /**
     * Reads selectedTagId when the mapping runs, not when the tag was fetched. With selectedTagId
     * = 5 and tags 3 and 5, only tag 5 comes out selected; with no selected tag, none does.
     */
    private val tagMapper: (Tag) -> TagUiModel = { tag ->
        TagUiModel(tag.id, tag.title, selectedTagId?.let { it == tag.id } ?: false, TagClickAction(this, tag))
    }
    //endregion
    

    override val loadContentFunc: suspend (Int) -> List<Content> = { page ->
        val content = contentRepository.getFilteredContent(
            tagIds,
            selectedTagId?.let { listOf(it) } ?: listOf(),
            listOf(),
            listOf(),
            listOf(),
            page
        )
        // Tags are only taken from the first page
        content.meta?.tags?.let {
            // An empty tag list, or tags on page 2 or later, leaves the current tags as they are,
            // so paging on never clears or changes the selector.
            if (it.isNotEmpty() && page == 1) {
                mutableTags.value = it.map(tagMapper)
            }
        }
        content.data
    }

}
