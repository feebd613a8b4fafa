/*
 * Runs the given block, then posts a true status event and clears loading. If the block throws,
 * neither post happens.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel

class TryAddUserContinuation(
    private val block: suspend () -> Unit,
    private val viewModel: SocialProfileStatusViewModel,
) {
    suspend operator fun invoke() {
        block()
        viewModel.statusData.postValue(Event(true))
        viewModel.loading.postValue(false)
    }
}
