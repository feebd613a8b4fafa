package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import lv.lmt.straume.mobile.viewmodel.ProgramViewModel

/**
 * Passes straight through, so it returns whatever updateReminderState returns.
 */
internal suspend fun refreshRemindStatus(viewModel: ProgramViewModel, model: EpgItemUiModel) =
    viewModel.updateReminderState(model)
