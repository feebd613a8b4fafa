package app.viewmodel.coroutines

import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import lv.lmt.straume.mobile.viewmodel.SearchViewModel

/**
 * The filter screen's rows with the language [id] checked if it was not, unchecked if it was (a
 * checked row carries the check icon); the view model learns whether any row is left checked.
 */
class ToggleLanguageFilter(
    private val viewModel: SearchViewModel,
    private val id: Int?
) : (List<ListItemUiModel>?) -> @JvmSuppressWildcards List<ListItemUiModel>? {
    override fun invoke(items: List<ListItemUiModel>?): List<ListItemUiModel>? {
        val toggled = items?.map {
            if (it.id == id) it.copy(iconResource = if (it.iconResource == null) R.drawable.ic_check else null) else it
        }
        viewModel.noLanguageSelected.value = toggled.orEmpty().none { it.iconResource != null }
        return toggled
    }
}
