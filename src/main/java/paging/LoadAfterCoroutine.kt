/*
 * Loads the page named by params.key and reports key + 1 as the next key, so after page 3 the
 * library next requests page 4.
 */
package paging

import androidx.paging.PageKeyedDataSource

internal class LoadAfterCoroutine<T>(
        private val callback: PageKeyedDataSource.LoadCallback<Int, T>,
        private val dataSource: GenericDataSource<T>,
        private val params: PageKeyedDataSource.LoadParams<Int>
) {
    suspend operator fun invoke() {
        val nextPage = dataSource.loadPageFunc(params.key)
        callback.onResult(nextPage, params.key + 1)
    }
}
