@file:JvmName("WatchTimeUpdates")

package app.watch

/**
 * Kotlin form of WatchTimeUpdater.WatchTimeUpdaterDefaults.updateWatchTime: without them the
 * duration is null, finished is false and the account id is -1.
 */
fun WatchTimeUpdater.updateWatchTime(
    contentId: Int,
    watchedTimeInSeconds: Long,
    totalDurationInSeconds: Long? = null,
    finished: Boolean = false,
    accountId: Int = -1,
) {
    (this as ProfileWatchRepository).updateWatchTime(contentId, watchedTimeInSeconds, totalDurationInSeconds, finished, accountId)
}
