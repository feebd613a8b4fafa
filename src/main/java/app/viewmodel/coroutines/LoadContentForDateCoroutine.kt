/*
 * Loads the contents for one channel and date through the calendar view model and stores them in
 * its mutableContents; the job wraps that loader so it can run as a SuspendingRunnable, ignoring
 * the scope it is handed.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel
import org.joda.time.DateTime

class LoadContentForDateCoroutine(private val viewModel: CalendarSectionViewModel,
                                  private val channelId: Int, private val date: DateTime) {
    suspend fun load() {
        viewModel.mutableContents.value = viewModel.loadContentsForTime(channelId, date)
    }
}

/** Runs [LoadContentForDateCoroutine.load] as a job for the view model's scope. */
class LoadContentForDateJob(private val loader: LoadContentForDateCoroutine) : SuspendingRunnable {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loader.load()
}
