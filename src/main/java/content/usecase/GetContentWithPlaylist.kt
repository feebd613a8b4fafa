package content.usecase

import app.result.valueOrNull
import lv.lmt.straume.common.api.model.content.Content

/**
 * With a playlist id the playlist is loaded with its episodes, otherwise the content itself; a
 * failed call gives null.
 */
suspend fun GetContentUseCase.getContent(contentId: Int, playlistId: Int?): Content? =
    invoke(playlistId ?: contentId, listOf(Content.INCLUDE_ALL_EPISODES)).valueOrNull()
