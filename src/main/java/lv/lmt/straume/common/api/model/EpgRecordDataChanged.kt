package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.profile.EpgRecord

/**
 * A UI event carrying the EpgRecord that changed.
 */
data class EpgRecordDataChanged(
    val epgRecord: EpgRecord
) : WebSocketUiEvent(null)
