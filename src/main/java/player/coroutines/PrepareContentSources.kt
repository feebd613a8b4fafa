/*
 * Converts a content list into UI models in the same order and replaces the view model's content
 * list with them, so an empty input clears it.
 */
package player.coroutines

import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel

suspend fun prepareContentSources(playerActivityViewModel: PlayerActivityViewModel, contentList: List<Content>) {
    playerActivityViewModel.mutableContentList.value = contentList
        .map {
            var contentId = it.id
            var title: String? = null
            // Programme entries take the channel's content id and, when present, the channel title
            // as subtitle; the cast assumes the type string matches the class and throws
            // otherwise.
            if (it.type == "EpgItem") {
                val program = it as EpgItem
                contentId = program.channelContentId
                title = program.channel?.title
            }
            with(playerActivityViewModel.contentUiModelHelper.getBuilderForContent(it).withId(contentId)) {
                // Without a channel title, no subtitle is set.
                title?.let { it1 -> withSubtitle(it1) }
                return@with build()
            }
        }
}
