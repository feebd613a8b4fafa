/*
 * Passes a series item's seriesContentId to seriesDeleteApi, and any other item's id to
 * recordDeleteApi, both through setFavorite.
 */
package app.data

import lv.lmt.straume.common.api.model.content.EpgItem

suspend fun deleteRecordCoroutine(
    item: EpgItem,
    repo: ContentActionRepository
) {
    if (item.isPartOfSeries()) with(repo.seriesDeleteApi) {
        setFavorite(item.seriesContentId)
    } else with(repo.recordDeleteApi) {
        setFavorite(item.id)
    }
}
