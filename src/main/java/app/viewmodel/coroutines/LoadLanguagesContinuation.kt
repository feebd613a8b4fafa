/*
 * Loads the app languages, keeps the raw list in languageList, and maps each one to a list item
 * for the selection screen. LoadLanguagesContinuation is a suspend lambda object that ignores its
 * scope and completion and just runs loadLanguages for the language it holds.
 */
package app.viewmodel.coroutines

import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.Language
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel
import app.call.unwrap

/** loadLanguages as the language screen launches it. */
class LoadLanguagesContinuation(
    private val viewModel: LanguageSelectViewModel,
    private val currentLanguage: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.loadLanguages(currentLanguage)
}

internal suspend fun LanguageSelectViewModel.loadLanguages(currentLanguage: String) {
    val languages: List<Language> = languageRepository.getAppLanguages().unwrap()
    languageList.value = languages
    val items = languages.map {
        // Only languages whose iso639p1 code equals currentLanguage get the check icon; all others
        // get none.
        val checked = if (it.iso639p1 == currentLanguage) R.drawable.ic_check else null
        ListItemUiModel(id = it.id, title = it.name, iconResource = checked)
    }
    // The loading flag clears before the items are published.
    loadingState.value = false
    mutableLanguages.value = items
}
