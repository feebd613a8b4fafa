package ui

import androidx.lifecycle.lifecycleScope
import app.databinding.PlayerControlsBinding
import app.ui.PlayerControlVisibilityCoroutine
import lv.lmt.straume.mobile.fragment.PlayerControlFragment

/**
 * Runs when the controls have faded out: their buttons are hidden as well, so a hidden overlay
 * takes no clicks. [kind] 0 is the fade-out of [PlayerControlFragment.setControlsVisible].
 */
class ControlsHiddenAction(
    private val fragment: PlayerControlFragment,
    binding: PlayerControlsBinding,
    kind: Int,
) : Runnable {

    override fun run() {
        fragment.lifecycleScope.launchWhenStarted(PlayerControlVisibilityCoroutine(false, fragment, null))
    }
}
