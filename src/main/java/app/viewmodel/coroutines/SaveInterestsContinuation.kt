/*
 * Saves the ids of the selected interests only, along with whether the user is skipping this step.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.InterestUiModel
import lv.lmt.straume.mobile.viewmodel.InterestsViewModel

internal suspend fun InterestsViewModel.saveInterests(
    list: List<InterestUiModel>,
    isSkipping: Boolean
) {
    val selected = list.filter { it.selected }.map { it.id }
    interestsDataRepository.saveInterestsList(isSkipping, selected)
}
