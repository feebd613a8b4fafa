package app.viewmodel.coroutines

import app.common.asList
import app.result.unwrap
import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel

class LoadContentCoroutine(
    private val contentType: String?,
    private val viewModel: ContentActionViewModel,
    private val contentId: Int
) {
    suspend operator fun invoke() {
        // Only EpgItem expands the channel field; null and other types expand nothing.
        val expandFields = when (contentType) {
            "EpgItem" -> "channel".asList()
            else -> emptyList()
        }
        viewModel.currentContent = viewModel.getContentUseCase(contentId, expandFields).unwrap()
        // Runs only after currentContent has been assigned.
        viewModel.getEpgActions()
    }
}
