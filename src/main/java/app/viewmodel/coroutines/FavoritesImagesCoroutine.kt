package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel

private suspend fun FavoritesViewModel.readListTypeCoroutine() {
    val favoritesImages = settingsRepository.getSettings().fav_list_images
    // The same value feeds the observable and setListImage, keeping both in step.
    mutableImages.postValue(favoritesImages)
    setListImage(favoritesImages)
}
