/*
 * Updates reminder state first, then record state on that result, and returns the program with
 * both applied.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel

internal suspend fun refreshRemindAndRecordStatus(program: EpgItemUiModel, viewModel: ProgramViewModel): EpgItemUiModel {
    val reminderUpdateProgram = viewModel.updateReminderState(program)
    return viewModel.updateRecordState(reminderUpdateProgram)
}
