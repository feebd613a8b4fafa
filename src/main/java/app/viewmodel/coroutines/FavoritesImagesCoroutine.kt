package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel

private suspend fun FavoritesViewModel.readListTypeCoroutine() {
    val favoritesImages = settingsRepository.getSettings().fav_list_images
    // The same value feeds the observable and setListImage, keeping both in step.
    mutableImages.postValue(favoritesImages)
    setListImage(favoritesImages)
}

/** Loads the list images from the settings and gives the edited list one if it has none. */
class FavoritesImagesCoroutine(private val viewModel: FavoritesViewModel) : SuspendingRunnable {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.readListTypeCoroutine()
}
