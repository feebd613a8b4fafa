package app.epg.usecase

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel

/**
 * Copies each EPG item's ui model of a list with its progress loaded again.
 */
interface RefreshEpgItemUiModelListProgress {
    suspend fun refreshAll(list: List<EpgItemUiModel>): List<EpgItemUiModel>
}
