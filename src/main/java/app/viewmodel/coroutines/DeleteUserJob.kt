/*
 * Coroutine body that posts isLoading true, calls the view model's settingsProvider and then posts
 * a loadError event holding false; invoke only delegates to run, and the completion argument is
 * ignored.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel

internal class DeleteUserJob(private val viewModel: SettingsViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // The job runs on the settings dispatcher, off the main thread.
        viewModel.isLoading.postValue(true)
            viewModel.settingsProvider()
                viewModel.loadError.postValue(Event(false))
        }
    }
