/*
 * Saves the chosen language code through the view model's language repository; the form that takes
 * a scope ignores it and calls the no-argument invoke.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel

class LanguageClickCoroutine(
    private val viewModel: LanguageSelectViewModel,
    private val languageCode: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.languageRepository.saveLanguagePreferences(languageCode)
    }
}
