package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.Language
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel
import utils.unwrap

internal suspend fun LanguageSelectViewModel.loadLanguages(currentLanguage: String) {
    val languages: List<Language> = languageRepository.getAppLanguages().unwrap()
    (mutableLanguages as MutableLiveData<List<Language>>).value = languages
    val items = languages.map {
        // Only the language whose iso639p1 equals currentLanguage gets the check icon.
        val checked = if (it.iso639p1 == currentLanguage) R.drawable.ic_check else null
        ListItemUiModel(id = it.id, name = it.name, leftIcon = checked)
    }
    loading.value = false
    mutableLanguagesList.value = items
}
