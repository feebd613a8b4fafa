/*
 * Collects every page of a paged API listing into one list: page 1 is fetched first to learn the
 * page count, the remaining pages run concurrently in the given scope, and the results are joined
 * in page order.
 */
package app.data

import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import lv.lmt.straume.common.api.model.ApiData

class AllPagesFetcher<T : Any>(
    private val repository: BaseRemoteRepository,
    private val pageFetcher: suspend (page: Int, api: ApiClient) -> ApiData<List<T>>,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<T> {
        val api = repository.apiClientProvider.getApiClient()

        val firstPage = pageFetcher(1, api)
        // Without meta this is 1, which leaves the range 2..1 empty; a lastPage of 3 starts pages
        // 2 and 3.
        val totalPages = firstPage.meta?.lastPage ?: 1

        // Remaining pages are requested concurrently
        val deferred = (2..totalPages).map { page ->
            scope.async { pageFetcher(page, api) }
        }

        // Awaiting in list order keeps the pages in order, whichever request finishes first.
        return firstPage.data + deferred.map { it.await().data }.flatten()
    }
}

/**
 * Every page the fetcher gives, fetched through [AllPagesFetcher] in a scope of their own.
 */
suspend fun <T : Any> BaseRemoteRepository.epgBlock(
    pageFetcher: suspend (page: Int, api: ApiClient) -> ApiData<List<T>>
): List<T> = coroutineScope { AllPagesFetcher(this@epgBlock, pageFetcher)(this) }
