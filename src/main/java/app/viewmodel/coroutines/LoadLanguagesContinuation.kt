package app.viewmodel.coroutines

import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.Language
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel
import app.call.unwrap

internal suspend fun LanguageSelectViewModel.loadLanguages(currentLanguage: String) {
    val languages: List<Language> = languageRepository.getAppLanguages().unwrap()
    languageList.value = languages
    val items = languages.map {
        // Only the language whose iso639p1 equals currentLanguage gets the check icon.
        val checked = if (it.iso639p1 == currentLanguage) R.drawable.ic_check else null
        ListItemUiModel(id = it.id, title = it.name, iconResource = checked)
    }
    loadingState.value = false
    mutableLanguages.value = items
}
