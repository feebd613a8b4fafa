/*
 * Picks the series API by seriesContentId or the program recording API by id, calls its
 * setFavorite, then runs recordStatusCoroutine to refresh the record status.
 */
package app.viewmodel.coroutines

import app.viewmodel.coroutines.ProgramViewModel
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel

internal suspend fun deleteRecord(programViewModel: ProgramViewModel, epgItem: EpgItemUiModel) {
    if (epgItem.isPartOfSeries) {
        programViewModel.seriesRecordingApi.setFavorite(epgItem.seriesContentId)
    } else {
        programViewModel.programRecordingApi.setFavorite(epgItem.id)
    }
    programViewModel.recordStatusCoroutine()
}
