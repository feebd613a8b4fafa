package app.player.content

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.EpgItem
import util.getOrThrow

internal suspend fun ProgramContentManager.loadContentData(
    collector: FlowCollector<Content>,
    contentId: Int,
    streamId: Int?,
) {
    // The program is loaded once under the lock; it is emitted after the lock is released
    val content = mutex.withLock {

        // Once cached, later calls return this program and ignore contentId and streamId.
        val currentRawProgramContent = proram

        if (currentRawProgramContent == null) {
            val programContentResponse = contentUseCase(contentId = contentId).getOrThrow()
            proram = programContentResponse
            (programContentResponse as EpgItem).channelContentId.let {
                // This flow is cold, so the channel is fetched on each collection.
                liveChannel =
                    flow { loadChannel(this, it) }
            }
            getNextContent(programContentResponse, streamId = streamId)
            programContentResponse
        } else {
            currentRawProgramContent
        }
    }
    // Emitting after unlocking keeps a slow collector from blocking other loads.
    collector.emit(content)
}
