/*
 * Shows or hides a PlayerControlFragment's control views in one pass. It works out restart
 * availability from promotionReferrer first, then switches to the main dispatcher to set each
 * view's visibility. PlayerControlVisibilityCoroutine wraps that call as a CoroutineScope lambda.
 */
package app.ui

import app.databinding.PlayerControlsBinding
import app.player.content.ProgramContentManager
import app.ui.view.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lv.lmt.straume.mobile.fragment.PlayerControlFragment

suspend fun PlayerControlFragment.toggleUiElementVisibility(isVisible: Boolean) {

    // When isVisible is false, && short-circuits and canRestart is not called.
    val fragmentifVisible = promotionReferrer.run {
        isVisible && canRestart()
    }
    withContext(Dispatchers.Main) {

        (this@toggleUiElementVisibility.getBinding() as PlayerControlsBinding).let {
            it.progressRestartBtn.setVisible(fragmentifVisible)
            // The play/pause container and the next-content button exclude each other. For
            // example, with isVisible true and pending next content, playerNextContent shows and
            // playPauseContainerFl hides.
            it.playPauseContainerFl.setVisible(isVisible && !promotionReferrer.hasPendingNextContent())
            it.playerNextContent.setVisible(isVisible && promotionReferrer.hasPendingNextContent())
            it.backButton.setVisible(isVisible)
            it.progressView.setVisible(isVisible)
            it.contentActionsContainerFl.setVisible(isVisible)
            // The switch-to-live button appears only when the player controller is a
            // ProgramContentManager.
            it.switchToLiveBtn.setVisible(isVisible && promotionReferrer.playerController is ProgramContentManager)
        }
    }
}

/**
 * The coroutine body that shows ([isVisible]) or hides the controls' buttons through
 * [toggleUiElementVisibility], for launchWhenStarted; [completion] is unused.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PlayerControlVisibilityCoroutine(
    isVisible: Boolean,
    fragment: PlayerControlFragment,
    completion: Any?,
): suspend CoroutineScope.() -> Unit = {
    fragment.toggleUiElementVisibility(isVisible)
}
