/*
 * Runs an access-rights check with no origin and always reports the result through handleError as
 * an AccessRightsCheckError, whatever the result contains.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel

class MissingPacksErrorCoroutine(
    val viewModel: ProgramDetailsViewModel
) {
    suspend operator fun invoke() {
        viewModel.checkAccessRights(origin = null).let { result ->
            viewModel.handleError(AccessRightsCheckError("Just packs missing?", result))
        }
    }
}
