package app.viewmodel.coroutines

import app.data.ContentActionRepository
import app.data.deleteRecordCoroutine
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.mobile.uimodel.ContentActionUiModel
import lv.lmt.straume.mobile.uimodel.ContentActionUiModelKt

/**
 * The confirmed "delete recording" of an EPG item's record action: the recording (of the series
 * for a series episode) is removed through the repository, which reports to the action's callback.
 */
class DeleteEpgRecordingAction(
    private val repository: ContentActionRepository,
    private val epgItem: EpgItem,
    private val uiModel: ContentActionUiModel
) : () -> Unit {

    override fun invoke() {
        repository.toggleContentAction(
            uiModel.contentActionCallback?.let { ContentActionUiModelKt.toRepositoryCallback(it) }
        ) { deleteRecordCoroutine(epgItem, repository) }
    }
}
