package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.ExternalAuthLinkNetwork
import lv.lmt.straume.mobile.viewmodel.TvSubscriptionStatusViewModel
import event.TimestampedEvent
import app.tve.UnlinkTveContinuation

/**
 * Suspend call defining how the viewmodel handles unlinking external TV authorization.
 */
class UnlinkTvCoroutine(
    val viewModel: TvSubscriptionStatusViewModel,
    val externalAuthId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the first external auth link on the TV network is used; a missing user or link
        // takes the failure branch.
        val link = viewModel.sessionRepository.getUser()?.externalAuthLinks
            ?.firstOrNull { it.network == ExternalAuthLinkNetwork.TV }
        if (link != null) {
            UnlinkTveContinuation(viewModel.statusMapper, externalAuthId, link.id)
            viewModel.sessionRepository.updateCurrentUser()
            // Loading stops and success is reported only after both the unlink and the refresh
            // have returned.
            viewModel.loadingState.postValue(false)
            viewModel.loadingEvents.postValue(TimestampedEvent(true))
        } else {
            // No TV link on the user: stop loading and report failure
            viewModel.loadingState.postValue(false)
            viewModel.loadingEvents.postValue(TimestampedEvent(false))
        }
    }
}
