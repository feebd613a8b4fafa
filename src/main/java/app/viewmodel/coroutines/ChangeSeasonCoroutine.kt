/*
 * Posts the chosen season to the series view model, then clears its loading flag once that
 * suspending call has returned.
 */
package app.viewmodel.coroutines

import android.content.Context
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel

class ChangeSeasonCoroutine(
    private val viewModel: SeriesDetailsViewModel,
    private val season: Season,
    private val context: Context
) {
    suspend operator fun invoke() {
        viewModel.postSeason(season, context)
        viewModel.loadingState.setValue(false)
    }
}
