/*
 * Calls loadFavoriteChannels with the content id, on rateApi when reminders is true and on
 * unrateApi otherwise.
 */
package app.data

suspend fun setReminder(reminders: Boolean, repository: ContentActionRepository, contentId: Int) {
    if (reminders) {
        repository.rateApi.loadFavoriteChannels(contentId)
    } else {
        repository.unrateApi.loadFavoriteChannels(contentId)
    }
}
