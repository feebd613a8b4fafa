/*
 * Loads reminders with a null first argument into remindersState, then clears loadingState only
 * after that load returns.
 */
package app.viewmodel.coroutines

import android.content.Context
import lv.lmt.straume.mobile.viewmodel.ReminderListViewModel

class LoadInitialRemindersCoroutine(
    val viewModel: ReminderListViewModel,
    val context: Context
) {
    suspend operator fun invoke() {
        viewModel.remindersState.setValue(viewModel.loadReminders(null, context))
        viewModel.loadingState.setValue(false)
    }
}
