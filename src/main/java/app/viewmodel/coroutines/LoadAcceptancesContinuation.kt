/*
 * Builds acceptance list rows from the first value of the acceptances flow, marked against the
 * current user's acceptances. It then sets the view model's acceptance flag, loading state and
 * list. Each row gets its own page-opening action.
 */
package app.viewmodel.coroutines

import androidx.navigation.NavController
import kotlinx.coroutines.flow.first
import lv.lmt.straume.mobile.uimodel.AcceptancesListItemUiModel
import lv.lmt.straume.mobile.viewmodel.AcceptancesViewModel

suspend fun LoadAcceptancesContinuation(viewModel: AcceptancesViewModel, controller: NavController) {
    viewModel.sessionRepository.getUser().let { user ->
        return@let viewModel.profileRepository.acceptancesFlow.first().map {
            AcceptancesListItemUiModel(
                id = it.id,
                title = it.page?.title ?: "",
                isChecked = user?.acceptances?.firstOrNull { userAcceptances ->
                    userAcceptances.acceptanceId == it.id && userAcceptances.version == it.version
                }?.isChecked ?: false,
                version = it.version,
                isObligatory = it.mandatory,
                onOpenPageClickListener = OpenPageAction(controller, it),
                isGuestUser = viewModel.hasAcceptedTerms()
            )
        }
    }.let {
        // True when no mandatory row is unchecked, which includes an empty list.
        val find = it.find { it.isObligatory && !it.isChecked } == null
        viewModel.mutableAcceptanceFlag.value = find || viewModel.hasAcceptedTerms()
        viewModel.loadingState.value = false
        // Items the view model already holds take priority, and the freshly built rows are used
        // only when those are null or empty.
        viewModel.mutableAcceptances.value = viewModel.acceptanceItems.takeIf {
            !it.isNullOrEmpty()
        } ?: it
    }
}
