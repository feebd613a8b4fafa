/*
 * Loads every page of a paged API listing. Page 1 is fetched first to learn the last page number
 * from its meta, which defaults to 1. The remaining pages are then fetched concurrently in the
 * given scope with one shared client.
 */
package app.paging

import app.api.ApiClient
import app.data.BaseRemoteRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import lv.lmt.straume.common.api.model.ApiData

class GetAllPagesAtOnceContinuation(
    private val paginator: BaseRemoteRepository,
    private val pageFetcher: suspend (page: Int, ApiClient) -> ApiData<List<Any>>,
) {
    suspend fun invoke(scope: CoroutineScope): List<Any> {
        val apiClient = paginator.apiClientProvider.getApiClient()
        val firstPage = pageFetcher.invoke(1, apiClient)
        val firstData = firstPage.data
        val lastPage = firstPage.meta?.lastPage ?: 1

        // Awaiting in range order keeps the pages in order whatever order they finish in. With
        // lastPage 3, pages 2 and 3 run together. With lastPage 1 the range 2..1 is empty, so only
        // page 1 is returned.
        return (firstData + (2..lastPage).map { pageNumber ->
            scope.async {
                pageFetcher.invoke(pageNumber, apiClient)
            }
        }.map { deferred ->
            deferred.await().data
        }.flatten())
    }
}
