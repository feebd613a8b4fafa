package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.profile.EpgRecord

/**
 * A web socket API event carrying the EpgRecord it is about.
 */
data class EpgRecordDeleted(
    val epgRecord: EpgRecord
) : WebSocketApiEvent(null)
