package lv.lmt.straume.mobile.uimodel

import androidx.lifecycle.LiveData

/**
 * Equality compares the LiveData holder itself, not the value it holds.
 */
data class ProgramsFragmentUiModel(
    val channels: LiveData<List<HeaderItemUiModel>>
)
