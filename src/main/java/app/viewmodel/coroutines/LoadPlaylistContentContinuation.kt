package app.viewmodel.coroutines

import android.content.Context
import app.call.unwrap
import app.util4.firstLandscapeImage
import app.util4.firstPortraitImage
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Playlist
import lv.lmt.straume.mobile.uimodel.PlaylistDetailsFragmentUiModel
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel
import lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel

/**
 * Loads the playlist screen: the playlist's details, its items for the list and the
 * recommendations. A failure leaves the loading flag set; the view model's handler reports it.
 */
class LoadPlaylistContentContinuation(
    private val viewModel: PlaylistDetailsViewModel,
    private val playlistId: Int,
    private val context: Context
) : SuspendingRunnable {
    override suspend fun invoke(scope: CoroutineScope) {
        val playlist = viewModel.contentRepository(playlistId, listOf("promotion", "category")).unwrap() as Playlist
        viewModel.mutableContent.value = playlist
        // Same image choice as the other details screens: vertical takes the first portrait image.
        val orientation = playlist.orientation ?: Content.ImageOrientation.VERTICAL
        val image = if (orientation == Content.ImageOrientation.VERTICAL) {
            playlist.images?.firstPortraitImage()
        } else {
            playlist.images?.firstLandscapeImage()
        }
        viewModel.videoDetails.value = VideoDetailsUiModel.Builder()
            .withPlaylist(playlist)
            .withRestriction(viewModel.getRestrictionMessageResourceOrNull(playlist))
            .withHasPlayableContent(playlist.contents.orEmpty().any { it is Playable })
            .withImage(image)
            .withOrientation(orientation)
            .build()
        viewModel.relatedContents.value = viewModel.buildContentModels(playlist, context)
        viewModel.playlistDetails.value = PlaylistDetailsFragmentUiModel(viewModel.videoDetails, viewModel.contentsState)
        viewModel.loadRelatedContents(playlistId)
        viewModel.loadingState.value = false
    }
}
