/*
 * Deletes a social profile link by box id, then rebuilds the selected content from the boxes that
 * remain and clears the loading flag.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusUiModel
import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel

class DeleteLinkCoroutine(
    private val viewModel: SocialProfileStatusViewModel,
    private val boxId: Int,
    private val boxes: List<SocialProfileStatusBoxUiModel>?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.profileRepository.deleteLink(boxId)
        val content = viewModel.selectedContent
        // With no box list there is nothing to rebuild, so the selection is set to null; loading
        // is still turned off on this path.
        if (boxes == null) {
            content.setValue(null)
            viewModel.isLoading.setValue(false)
            return
        }
        content.setValue(
            SocialProfileStatusUiModel(
                boxes.filter { it.id != boxId },
                viewModel.maxSocialAuthLimitUseCase()
            )
        )
        viewModel.isLoading.setValue(false)
    }
}
