/*
 * Loads a movie, builds its details UI model and publishes that model to the view model. The
 * content, its promotion data, its watch progress and the cheapest required TV pack all feed the
 * builder. Pack page loading follows, and the loading flag is cleared last.
 */
package app.viewmodel.coroutines

import app.call.unwrap
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Movie
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel
import lv.lmt.straume.mobile.viewmodel.MovieDetailsViewModel

internal suspend fun loadMovieContent(viewModel: MovieDetailsViewModel, id: Int) {
    // Related fields requested together with the movie from the content helper.
    val restrictionKey = listOf(
        "supplier", "awards", "countries",
        "crew", "promotion", "category",
        "contentCategories.category"
    )
    // The unwrapped result must be a Movie; any other type makes the cast throw.
    val content = viewModel.contentUiHelper(id, restrictionKey).unwrap() as Movie
    viewModel.mutableContent.value = content
    viewModel.processPromotionData(content)

    // Joins the non-null parts with a comma and a space, so year 2020 and category Drama give
    // "2020, Drama", and a missing category leaves just the year.
    val subtitle = listOfNotNull(content.year, content.category?.title).joinToString()

    val contentProgress = viewModel.promotionHelper.getWatchSeconds(content.id)
    val tvPack = viewModel.tvSubscriptionRepository.getCheapestPackByCode(content.requiredPackList)

    // Pick the image that matches the content orientation, vertical by default.
    val orientation = content.orientation ?: Content.ImageOrientation.VERTICAL
    // With no images, or none of the needed shape, the image stays null.
    val image = if (orientation == Content.ImageOrientation.VERTICAL) {
        content.images?.find { it.isPortrait() }
    } else {
        content.images?.find { it.isLandscape() }
    }
    val videoDetailsUiModel = VideoDetailsUiModel.Builder()
        .withPlayable(content)
        .withSubtitle(subtitle)
        .withRestriction(viewModel.settingsHelper.getRestrictionMessageResource(content.accessRights))
        .isWatched(viewModel.progressCalculator.isPlayable(contentProgress.seconds, contentProgress.totalSeconds))
        .withContentProgress(contentProgress)
        .withImage(image)
        .withTvPack(tvPack)
        .withOrientation(orientation)
        .build()

    viewModel.videoDetailsData.value = videoDetailsUiModel
    viewModel.loadPackPageData(tvPack)
    viewModel.loadingState.value = false
}
