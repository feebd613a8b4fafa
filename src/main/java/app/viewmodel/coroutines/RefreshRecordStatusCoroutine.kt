/*
 * Returns the program as updated by the view model's record state check.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel

internal suspend fun refreshRecordStatus(program: EpgItemUiModel, viewModel: ProgramViewModel): EpgItemUiModel {
    return viewModel.updateRecordState(program)
}
