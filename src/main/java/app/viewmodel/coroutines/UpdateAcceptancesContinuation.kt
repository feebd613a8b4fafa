package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.AcceptancePostBody
import lv.lmt.straume.common.api.model.UserAcceptance
import lv.lmt.straume.mobile.viewmodel.AcceptancesViewModel

internal class UpdateAcceptancesContinuation(
    private val viewModel: AcceptancesViewModel
) {
    suspend operator fun invoke() {
        // A null acceptance list sends an empty body rather than skipping the update.
        val userAcceptances = viewModel.acceptances.value
            ?.map { acceptance -> UserAcceptance(acceptance.id, acceptance.isChecked, acceptance.version) }
            .orEmpty()
        viewModel.profileRepository.updateAcceptances(AcceptancePostBody(userAcceptances))
        // True when no obligatory acceptance is left unchecked
        val acceptance = viewModel.acceptances.value?.firstOrNull { it.isObligatory && !it.isChecked }
        viewModel.mutableAcceptanceFlag.postValue(acceptance == null)
        viewModel.loadingState.postValue(false)
        viewModel.loadingState.postValue(true)
        // Refreshes the current user in a new coroutine of the view model's scope; this call
        // returns without waiting for it.
        viewModel.viewModelScope.launch(viewModel.defaultContext) {
            viewModel.updateCurrentUser()
        }
    }
}
