/*
 * Sets the footer URL from configUseCase through value, which LiveData allows only on the main
 * thread.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.LoginViewModel

internal class LoadFooterConfigUrlContinuation(
    private val viewModel: LoginViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableFooterUrl.value = viewModel.configUseCase()
    }
}
