/*
 * Loads the next page of reminders from the view model's stored cursor and appends it to the
 * current reminder list state.
 */
package app.viewmodel.coroutines

import android.content.Context
import app.livedata.mutateValue
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.viewmodel.ReminderListViewModel

class LoadMoreJob(private val viewModel: ReminderListViewModel, private val context: Context) :
    SuspendingRunnable {

    override suspend fun invoke(scope: CoroutineScope) {
        val cursor = viewModel.nextCursor
        val loaded = viewModel.loadReminders(cursor, context)
        viewModel.remindersState.mutateValue(ContentMergeFunction(loaded))
    }

    class ContentMergeFunction(private val contents: List<ContentUiModel>) :
        (List<ContentUiModel>) -> List<ContentUiModel> {

        /**
         * Keeps the existing order and puts the loaded page at the end. For example, [a, b] plus
         * [c] gives [a, b, c].
         */
        override fun invoke(list: List<ContentUiModel>): List<ContentUiModel> {
            return list + contents
        }
    }
}
