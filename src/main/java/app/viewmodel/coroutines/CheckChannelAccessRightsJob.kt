/*
 * Looks up the stored access rights of the selected channel, runs them through the analytics
 * tracker's check, and passes the outcome to the view model as an access-rights error.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.mobile.viewmodel.ProgramListViewModel

class CheckChannelAccessRightsJob(private val viewModel: ProgramListViewModel) : SuspendingRunnable {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stops without reporting anything when no channel is selected or no rights are stored for
        // it.
        val channelId = viewModel.selectedChannelId?.toInt() ?: return
        val rights = viewModel.accessRightsByChannel[channelId] ?: return
        val result = viewModel.analyticsTracker.checkAccessRights(rights, null)
        viewModel.handleError(AccessRightsCheckError("Just packs missing?", result))
    }
}
