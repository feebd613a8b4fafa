/*
 * Loads a VOD's details with its related fields expanded, passes the content to loadPlayable and
 * contentState, then builds the details UI model from it and the profile's watch progress. The
 * loading flag is cleared only once that model is set.
 */
package app.viewmodel.coroutines

import app.call.unwrap
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Vod
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel
import lv.lmt.straume.mobile.viewmodel.VodDetailsViewModel
import app.util4.firstLandscapeImage
import app.util4.firstPortraitImage

internal suspend fun loadContent(vodDetailsViewModel: VodDetailsViewModel, it: Int) {
    val expand = listOf("supplier", "awards", "countries", "crew", "promotion",
            "contentCategories.category", "category")
    val content = vodDetailsViewModel.contentUseCase(it, expand).unwrap()
    // A result that is not both a Vod and a Playable throws ClassCastException here, before any
    // state is touched.
    val vod = content as Vod
    val playable = content as Playable
    vodDetailsViewModel.loadPlayable(playable)
    vodDetailsViewModel.contentState.postValue(content)
    // Null parts are dropped and the rest are joined with ", ": year 2020 with category "Drama"
    // gives "2020, Drama", and a missing year gives "Drama".
    val subtitle = listOfNotNull(content.year, content.category?.title).joinToString()
    val currentSeconds = vodDetailsViewModel.profileWatchRepository.getWatchSeconds(content.id)
    // Content with no orientation counts as vertical and gets the first portrait image; any other
    // orientation gets the first landscape image, and null images give a null image.
    val orientation = content.orientation ?: Content.ImageOrientation.VERTICAL
    val actualOrientation = if (orientation == Content.ImageOrientation.VERTICAL) {
        content.images?.firstPortraitImage()
    } else {
        content.images?.firstLandscapeImage()
    }
    vodDetailsViewModel.videoDetailsData.value = VideoDetailsUiModel.Builder()
            .withPlayable(playable)
            .withSubtitle(subtitle)
            .withRestriction(vodDetailsViewModel.analyticsTracker.getRestrictionMessageResource(content.accessRights))
            .isWatched(vodDetailsViewModel.watchChecker.isPlayable(currentSeconds.seconds, currentSeconds.totalSeconds))
            .withContentProgress(currentSeconds)
            .withImage(actualOrientation)
            .withOrientation(orientation)
            .build()
    // An exception in any earlier step leaves isLoading unchanged.
    vodDetailsViewModel.isLoading.value = false
}
