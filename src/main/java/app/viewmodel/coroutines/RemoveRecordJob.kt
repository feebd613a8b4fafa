/*
 * For a series item, passes its series content id (-1 when null) to
 * pastRecordsRepository.setFavorite and filters out every row of that series; otherwise passes its
 * own id to recordingRepository.setFavorite and filters out that row.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.viewmodel.RecordingListViewModel

class RemoveRecordJob(private val content: ContentUiModel, private val viewModel: RecordingListViewModel) {
    suspend fun run() {
        if (content.isPartOfSeries) {
            val seriesContentId = content.seriesContentId
            viewModel.pastRecordsRepository.setFavorite(seriesContentId?: -1)
            viewModel.filterRecords { it.seriesContentId != content.seriesContentId }
        } else {
            viewModel.recordingRepository.setFavorite(content.id)
            viewModel.filterRecords { it.id != content.id }
        }
    }
}
