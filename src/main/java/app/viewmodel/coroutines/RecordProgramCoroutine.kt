/*
 * Calls the series or the program record repository for a program, then runs the view model's
 * record status refresh.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel

internal suspend fun recordProgram(program: EpgItemUiModel, viewModel: ProgramViewModel) {
    // Series programs use their series content id, and single programs use their own id.
    if (program.isPartOfSeries) {
        viewModel.seriesRecordRepository.loadFavoriteChannels(program.seriesContentId)
    } else {
        viewModel.programRecordRepository.loadFavoriteChannels(program.id)
    }
    viewModel.recordStatusCoroutine()
}
