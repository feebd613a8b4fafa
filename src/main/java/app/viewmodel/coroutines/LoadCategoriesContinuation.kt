/*
 * Builds the category filter list (a title row, then one row per repository category, marked with
 * a check icon when its id is preselected), publishes it and clears the loading flag.
 */
package app.viewmodel.coroutines

import android.content.Context
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import lv.lmt.straume.mobile.viewmodel.CategoryFilterViewModel

suspend fun CategoryFilterViewModel.loadCategories(context: Context, preselectedIds: List<Int>) {
    // The title row is added first, so category rows start at index 1.
    val list = mutableListOf(ListItemUiModel(isTitle = true, title = context.resources.getString(R.string.category_filter_title_categories), titleColorId = R.color.textGrey))
    val categories = categoryRepository.getAllCategories()
    // The mapped result is not used; only the additions to the list matter.
    categories.map { category ->
        list.add(ListItemUiModel(id = category.id, title = category.title, iconResource = if (preselectedIds.contains(category.id)) R.drawable.ic_check else null))
        list
    }
    // The list is published before loading is set to false.
    mutableFilterItems.setValue(list)
    loadingState.setValue(false)
}
