/*
 * Passes contentId to loadFavoriteChannels on favoriteAddApi when add is true, otherwise on
 * favoriteRemoveApi.
 */
package app.data

suspend fun addOrRemoveFavoriteCoroutine(
    add: Boolean,
    repo: ContentActionRepository,
    contentId: Int
) {
    if (add) with(repo.favoriteAddApi) {
        loadFavoriteChannels(contentId)
    } else with(repo.favoriteRemoveApi) {
        loadFavoriteChannels(contentId)
    }
}
