/*
 * Loads the current content for a channel manager and for a program manager and emits it to a flow
 * collector. Both take the manager's mutex, reuse the cached content when there is one, and emit
 * only after the lock is released. The channel version also replaces a channel's on-air program
 * once it has ended. The program version fetches the program once and sets up a lazy flow for its
 * channel.
 */
package app.player.content

import app.channels.invoke
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import org.joda.time.DateTime
import app.call.unwrap as getOrThrow

suspend fun ChannelContentManager.loadContentData(collector: kotlinx.coroutines.flow.FlowCollector<Content>, channelId: Int) {
        val content = mutex.withLock {
            val currentContent = currentContent
            // The on-air program is refreshed only for a cached TvChannel whose on-air end time is
            // already past. A missing program or end time skips this step.
            if (currentContent is TvChannel && currentContent.onAir?.endTime?.isBeforeNow == true) {
                val currentDate = DateTime()
                // Asking for the period from now to now gives the program airing at this moment.
                // If the flow emits nothing, the cached channel stays as it is.
                epgDataRepository.fetchPaginatedProgramsForChannelsForTimePeriod(channelId, currentDate, currentDate)
                    .firstOrNull()
                    ?.let { newProgram ->
                        if (currentContent.onAir != newProgram) currentContent.onAir?.let { switchChannels(it, newProgram) }
                        // The cached channel is replaced by a copy that carries the new on-air
                        // program.
                        this@loadContentData.currentContent = currentContent.copy(onAir = newProgram)
                    }

            }

            // A non-null cached channel, possibly just refreshed, is returned as is. Only on the
            // first load is the channel fetched with its onAir field, and the result is stored as
            // both current and next content.
            this@loadContentData.currentContent ?: getChannelUseCase(channelId, listOf("onAir")).also {
                this@loadContentData.currentContent = it
                nextContent = it
            }
        }
        // Emitting outside withLock keeps a slow collector from holding the mutex.
        collector.emit(content)
    }

internal suspend fun ProgramContentManager.loadContentData(
    collector: FlowCollector<Content>,
    contentId: Int,
    streamId: Int?,
) {
    // The program is loaded once under the lock; it is emitted after the lock is released
    val content = mutex.withLock {

        // A cached program is returned unchanged, so contentId and streamId matter only on the
        // first load.
        val currentRawProgramContent = currentContent

        if (currentRawProgramContent == null) {
            // If this throws, withLock releases the lock and nothing is cached, so the next call
            // tries again.
            val programContentResponse = getContentUseCase(contentId, emptyList()).getOrThrow()
            currentContent = programContentResponse
            (programContentResponse as EpgItem).channelContentId.let {
                // The response is cast to EpgItem. The channel flow is cold, so loadChannel runs
                // only when something collects liveChannel.
                liveChannel =
                    flow { loadChannel(this, it) }
            }
            getNextContent(programContentResponse, streamId)
            programContentResponse
        } else {
            currentRawProgramContent
        }
    }
    collector.emit(content)
}
