/*
 * Passes one EPG item to the program view model to update its reminder state.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel

internal suspend fun refreshRemindStatus(viewModel: ProgramViewModel, model: EpgItemUiModel) =
    viewModel.updateReminderState(model)
