/*
 * Pairs the playlist's details, possibly null, with recommended content.
 */
package lv.lmt.straume.mobile.uimodel

import androidx.lifecycle.LiveData

data class PlaylistDetailsFragmentUiModel(
    val playlist: LiveData<VideoDetailsUiModel?>,
    val recommendedPlaylists: LiveData<List<ContentUiModel>>
)
