/*
 * Turns a click on a recommended item into launch arguments published through the view model, and
 * clears saved progress first when credits would show for the content being launched.
 */
package player.coroutines

import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel

suspend fun processOnRecommendedClick(
    item: ContentUiModel,
    playerActivityViewModel: PlayerActivityViewModel,
) {
    // Container types resolve to their next playable content; if there is none, the click is
    // ignored and nothing is published.
    if (item.contentType in listOf("Playlist", "Season", "Series")) {
        val content = playerActivityViewModel.playerConfig.findNextPlayableContent(item.id)
            ?: return

        if (playerActivityViewModel.shouldShowCredits(content.id)) {
            playerActivityViewModel.resetProgressForContent(content.id)
        }

        // The container's playlistId is kept, while the id and type come from the resolved
        // content.
        playerActivityViewModel.publishLaunchArgs(
            contentId = content.id,
            contentType = content.type,
            playlistId = item.playlistId
        )
    } else {
        if (playerActivityViewModel.shouldShowCredits(item.id)) {
            playerActivityViewModel.resetProgressForContent(item.id)
        }
        // A live programme launches its channel as a TvChannel instead of the programme itself; a
        // non-live one keeps its own id and type.
        if (item.contentType == "EpgItem" && item.isLive) {
            playerActivityViewModel.publishLaunchArgs(
                item.channelContentId,
                "TvChannel",
                item.playlistId
            )
        } else {
            playerActivityViewModel.publishLaunchArgs(
                contentId = item.id,
                contentType = item.contentType,
                playlistId = item.playlistId
            )
        }
    }
}
