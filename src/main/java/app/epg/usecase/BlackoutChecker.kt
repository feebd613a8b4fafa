package app.epg.usecase

import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel

/**
 * Whether a programme can still be recorded (no blackout, nPVR on, inside the archive, not ended).
 */
interface BlackoutChecker {
    suspend fun isRecordable(item: EpgItem): Boolean

    suspend fun isRecordableUiModel(item: EpgItemUiModel): Boolean
}
