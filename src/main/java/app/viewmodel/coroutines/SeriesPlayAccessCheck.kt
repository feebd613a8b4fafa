package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel

class SeriesPlayAccessCheck(
    private val viewModel: SeriesDetailsViewModel,
    private val contentId: String
) {
    suspend operator fun invoke() {
        val accessRights = viewModel.checkAccessRights()
        when {
            // With no restrictions, the content id itself is emitted through errorMessageLiveData;
            // any restriction goes to handleError instead.
            !accessRights.hasRestrictions() -> viewModel.errorMessageLiveData.value = Event(contentId)
            else -> viewModel.handleError(AccessRightsCheckError("Access rights mismatch", accessRights))
        }
    }
}
