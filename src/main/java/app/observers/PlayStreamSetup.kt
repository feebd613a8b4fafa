/*
 * Restarts playback: the controller is released before the bundle is opened, then the view model's
 * position-persistence flag is cleared.
 */
package app.observers

import android.os.Bundle
import lv.lmt.straume.mobile.activity.PlayerActivity

internal class PlayStreamSetup(
    private val activity: PlayerActivity,
    private val bundle: Bundle,
) {
    suspend operator fun invoke() {
        activity.playerController.release()
        activity.playerController.open(bundle)
        activity.playerViewModel.shouldPersistPosition = false
    }
}
