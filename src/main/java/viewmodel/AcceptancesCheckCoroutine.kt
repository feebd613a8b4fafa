/*
 * Polls the profile repository for new acceptances in an endless loop, checking once at the start
 * and then after each wait. Each non-empty result posts an AcceptancesRequiredError event.
 */
package viewmodel

import event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import lv.lmt.straume.common.viewmodel.AppStatusViewModel
import app.errors.AcceptancesRequiredError

/**
 * Check new acceptances approx every 10 minutes
 */
internal class AcceptancesCheckCoroutine(private val scope: CoroutineScope, private val viewModel: AppStatusViewModel) {
    suspend operator fun invoke() {
        do {
            val newAcceptances = viewModel.profileRepository.newAcceptances()
            if (newAcceptances.isNotEmpty()) {
                // The error's flag is true when at least one new acceptance is mandatory.
                viewModel.mutableErrorEvent.setValue(Event(AcceptancesRequiredError(newAcceptances.any { it.mandatory })))
            }
            delay(600_000L)
            // The loop has no exit condition, so it ends only when delay or this check throws on
            // cancellation.
            scope.ensureActive()
        } while (true)
    }
}
