/*
 * Handles a play click. Access rights are checked for the item's type, then the click is acted on
 * or an AccessRightsCheckError is reported.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel
import event.Event

class ProgramPlayClickCoroutine(
    val viewModel: ProgramDetailsViewModel,
    val item: EpgItemUiModel
) {
    suspend operator fun invoke() {
        // A missing program value counts as not live, so the check then uses the "EpgItem" origin.
        val isLive = viewModel.program.value?.isLive == true
        val itemType = if (isLive) "TvChannel" else "EpgItem"
        val rights = viewModel.checkAccessRights(origin = itemType)
        if (!rights.hasRestrictions()) {
            // Live items emit an Event carrying "TvChannel" on itemClickEvents. Other items go to
            // processProgramRecordClick with this item.
            when {
                itemType == "TvChannel" -> {
                    viewModel.itemClickEvents.setValue(Event(itemType))
                }
                itemType == "EpgItem" -> {
                    viewModel.processProgramRecordClick(item)
                }
            }
        } else {
            viewModel.handleError(
                AccessRightsCheckError("Access rights mismatch", rights)
            )
        }
    }
}
