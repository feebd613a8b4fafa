/*
 * Emits the manager's content once, fetching it only when none is cached.
 */
package app.player.content

import app.call.unwrap as getOrThrow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock
import lv.lmt.straume.common.api.model.content.Content

internal fun VideoContentManager.loadContentData(requestedContentId: Int, channelId: Int?): Flow<Content> = flow {
    val content = mutex.withLock {
        // Under the mutex, a first load also sets the next and previous items; a failed load
        // throws from the flow and caches nothing.
        loadedContent ?: getContentUseCase(requestedContentId, emptyList()).getOrThrow().also { newItem ->
            loadedContent = newItem
            nextContent = getNextContent(newItem, channelId)
            previousContent = getPrevContent(newItem, channelId)
        }
    }

    emit(content)
}
