package cache.smart

import app.preferences.UserPreferences
import app.support.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.profile.UpdatableAfter
import org.joda.time.DateTime
import java.util.concurrent.ConcurrentHashMap

/**
 * Кэш для данных, которые обновляются с сервера инкрементально по параметру updated_after.
 */
class UpdatedAfterSmartCache<T : UpdatableAfter>(
    private val userPreferences: UserPreferences,
    val api: suspend (updatedAfter: String, page: Int, limit: Int) -> ApiData<List<T>>,
) {
    private var syncJob: Job? = null
    // Written by callers and by the background sync at once, so the map is a concurrent one.
    var items = ConcurrentHashMap<Int, T>()
    var lastSyncTime: DateTime = DateTime(0)
    private val mutex = Mutex()
    private val scope = CoroutineScope(Dispatchers.IO + LoggingExceptionHandler("", null))

    init { startSync() }

    // Push item if required
    fun put(item: T) { items[item.contentId] = item }

    // Clear cache and reload
    fun clearAndResync() {
        items.clear()
        // The epoch start makes the next sync request every item, not just recent changes.
        lastSyncTime = DateTime(0)
        startSync()
    }

    // Get current cache content
    suspend fun getValue(): ConcurrentHashMap<Int, T> {
        // handle possible warmup when two syncronizer comes simultaneously
        if (items.isEmpty() && mutex.isLocked)
            // While the first sync holds the lock on an empty cache, wait for it so callers do not
            // get an empty map.
            mutex.withLock { return items }
        else
            return items
    }

    // Remove one item, works like put
    fun removeItem(id: Int) { items.remove(id) }

    private fun startSync() {
        // cancel old job if any
        syncJob?.cancel()
        // start new job
        syncJob = scope.launch {
            // Runs until cancelled, merging every 300000 ms (5 minutes).
            while (true) {
                mergeUpdates()
                delay(300000)
            }
        }
    }

    private suspend fun mergeUpdates() {
        mutex.withLock {
            // Guests keep no items; the cache is emptied on each cycle.
            if (!userPreferences.isGuest()) {
                val fetchAllPages = coroutineScope { AllPagesFetcher(this@UpdatedAfterSmartCache).getAllPagesAtOnce(this) }
                // Deleted entries drop their key; all others overwrite by contentId, so repeated
                // updates are harmless.
                val (deletes, updates) = fetchAllPages.partition { it.isDeleted() }
                deletes.forEach { items.remove(it.contentId) }
                items.putAll(updates.associateBy { it.contentId })
            }
            else items.clear()
        }
    }

}
