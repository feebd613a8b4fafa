/*
 * Runs the main view model's first data load and suspends until its data repository finishes
 * loading from the API.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.mobile.viewmodel.MainViewModel

class InitialLoadJob(private val viewModel: MainViewModel) : SuspendingRunnable {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataRepository.also {
            it.loadDataFromApi()
        }
    }
}
