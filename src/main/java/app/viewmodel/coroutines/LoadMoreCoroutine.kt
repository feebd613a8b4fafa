/*
 * Loads a page of favorite recordings from a cursor, stores the next cursor and appends the mapped
 * items to the recordings list.
 */
package app.viewmodel.coroutines

import app.livedata.mutateValue
import lv.lmt.straume.mobile.viewmodel.RecordingListViewModel

class LoadMoreCoroutine(
    private val viewModel: RecordingListViewModel,
    private val cursorId: String,
    private val refresh: Boolean
) {
    suspend operator fun invoke() {
        val result = viewModel.recordingRepository.loadFavoriteContent(cursorId, refresh)
        val nextCursor = result.meta?.nextCursor
        // A refresh load records its cursor in nextCursor; any other load records it in
        // pastNextCursor.
        if (refresh) {
            viewModel.nextCursor = nextCursor
        } else {
            viewModel.pastNextCursor = nextCursor
        }
        viewModel.recordsState.mutateValue {
            val newList = this + (result.data).map { viewModel.contentMapper(it) }
            newList
        }
    }
}
