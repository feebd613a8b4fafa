/*
 * Series items call recordSeriesApi with their seriesContentId; other items call recordApi with
 * their own id, both via loadFavoriteChannels.
 */
package app.data

import lv.lmt.straume.common.api.model.content.EpgItem

suspend fun recordCoroutine(
    item: EpgItem,
    repo: ContentActionRepository
) {
    if (item.isPartOfSeries()) with(repo.recordSeriesApi) {
        loadFavoriteChannels(item.seriesContentId)
    } else with(repo.recordApi) {
        loadFavoriteChannels(item.id)
    }
}
