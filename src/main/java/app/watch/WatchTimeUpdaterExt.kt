package app.watch

/**
 * Saves the watch time with finished false and no account id (-1), the defaults
 * WatchTimeUpdaterDefaults fills in for mask 8 | 16.
 */
fun WatchTimeUpdater.updateWatchTime(contentId: Int, watchTime: Long, duration: Long?) =
    WatchTimeUpdater.WatchTimeUpdaterDefaults.updateWatchTime(this, contentId, watchTime, duration, false, -1, 24, null)
