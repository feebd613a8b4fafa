package app.epg.usecase

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel

/**
 * Copies an EPG item's ui model with its progress loaded again.
 */
interface RefreshEpgItemUiModelProgress {
    suspend fun refresh(item: EpgItemUiModel): EpgItemUiModel
}
