package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel

class LanguageClickCoroutine(
    private val viewModel: LanguageSelectViewModel,
    private val languageCode: String
) {
    suspend operator fun invoke() {
        // Only saves the preference; no view state is changed here.
        viewModel.languageRepository.saveLanguagePreferences(languageCode)
    }
}
