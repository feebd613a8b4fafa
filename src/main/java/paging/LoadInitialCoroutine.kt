/*
 * Fetches dataSource.firstPage and passes a null previous key, so nothing loads before it. The
 * next key is firstPage + 1, for example 1 then 2.
 */
package paging

import androidx.paging.PageKeyedDataSource

internal class LoadInitialCoroutine<T>(
        private val callback: PageKeyedDataSource.LoadInitialCallback<Int, T>,
        private val dataSource: GenericDataSource<T>
) {
    suspend operator fun invoke() {
        val firstPage = dataSource.loadPageFunc(dataSource.firstPage)
        callback.onResult(firstPage, null, dataSource.firstPage + 1)
    }
}
