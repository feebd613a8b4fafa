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

/**
 * The channel manager's form: a programme watched live (not from the archive), with the channel
 * it airs on.
 */
fun WatchTimeUpdater.updateWatchTime(id: Int, currentTimeSeconds: Long, endTimeSeconds: Long, channelContentId: Int) =
    updateWatchTime(id, currentTimeSeconds, endTimeSeconds, false, channelContentId)
