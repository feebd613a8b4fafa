package cache.smart

import app.util.ApiDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import lv.lmt.straume.common.api.model.profile.UpdatableAfter
import org.joda.time.DateTime

class AllPagesFetcher<T : UpdatableAfter>(private val cache: UpdatedAfterSmartCache<T>) {

    suspend fun getAllPagesAtOnce(coroutineScope: CoroutineScope): List<T> {
        val since = ApiDateFormat.format(cache.lastSyncTime)

        // Загружаем первую страницу сразу (для получения meta)
        val syncStart = DateTime()
        val firstPageResponse = cache.api.invoke(since, 1, PER_PAGE)
        // The new sync time is taken before the first page is requested and stored only after
        // every page arrives; every page still uses the earlier "since" captured above.
        // Missing meta counts as one page, so the range 2..1 below is empty and no extra requests
        // run.
        val totalPages = firstPageResponse.meta?.lastPage ?: 1

        // Запускаем загрузку оставшихся страниц одновременно
        val remainingPages = (2..totalPages).map { page ->
            coroutineScope.async { cache.api.invoke(since, page, PER_PAGE) }
        }

        // Awaiting in page order keeps the merged list in page order, whatever order requests
        // finish in.
        val restDataLists = remainingPages.map { it.await().data }
        cache.lastSyncTime = syncStart

        // Объединяем данные с первой страницы
        return firstPageResponse.data + restDataLists.flatten()
    }

    companion object {
        private const val PER_PAGE = 200
    }
}
