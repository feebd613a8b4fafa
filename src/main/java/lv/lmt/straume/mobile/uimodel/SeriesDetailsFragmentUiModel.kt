/*
 * Groups the live data a series details screen observes: the current episode, recommendations and
 * season.
 */
package lv.lmt.straume.mobile.uimodel

import androidx.lifecycle.LiveData

data class SeriesDetailsFragmentUiModel(
    val episode: LiveData<VideoDetailsUiModel>,
    val recommendationsLiveData: LiveData<List<ContentUiModel>?>,
    val seasonUiModelLiveData: LiveData<SeasonUiModel>
)
