package app.recording

import lv.lmt.straume.common.api.model.content.EpgItem

/**
 * Whether a programme has a finished recording for the active profile.
 */
interface IsProgramRecorded {
    suspend fun isRecorded(epgItem: EpgItem): Boolean
}
