/*
 * Waits until the earliest future program start, then reloads programs for the current items'
 * start times and swaps the item list for copies.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import lv.lmt.straume.mobile.viewmodel.ProgramListViewModel
import lv.lmt.straume.mobile.viewmodel.ProgramListViewModel.Companion.loadPrograms
import app.livedata.mutateValue

internal suspend fun queueRefresh(gsonTypeTokenForType: CoroutineScope, list: List<Long>, programListViewModel: ProgramListViewModel) {
    val currentTimeMillis = System.currentTimeMillis()
    // Only times after now count. With now 1000 and list [500, 3000, 2000] it picks 2000, so the
    // delay is 1000. An empty or all-past list returns without any refresh.
    val nextProgramStartTime = list.filter { it > currentTimeMillis }.minOrNull() ?: return
    val delay = nextProgramStartTime - currentTimeMillis
    kotlinx.coroutines.delay(delay)
    // Stops here if the passed scope was cancelled during the wait.
    gsonTypeTokenForType.ensureActive()
    // The wait ran on IO; LiveData's value is set on the main thread.
    withContext(Dispatchers.Main) {
        programListViewModel.mutableEpgItems.mutateValue {
            val startTimes = mapNotNull { item -> item.startTime?.millis }
            programListViewModel.loadPrograms(startTimes)
            // The lambda's result holds a copy of each item.
            map { item -> item.copy() }
        }
    }
}
