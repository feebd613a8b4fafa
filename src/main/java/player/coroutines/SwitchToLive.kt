/*
 * Only suspends until the current controller is ready; with no controller, it returns at once.
 */
package player.coroutines

import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel

suspend fun processSwitchToLive(playerActivityViewModel: PlayerActivityViewModel) {
    playerActivityViewModel.playerController?.awaitReady()
}
