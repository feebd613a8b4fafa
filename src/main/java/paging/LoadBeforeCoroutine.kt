/*
 * Loads the page named by params.key and reports key - 1 as the previous key, so loading before
 * page 3 next requests page 2.
 */
package paging

import androidx.paging.PageKeyedDataSource

internal class LoadBeforeCoroutine<T>(
        private val callback: PageKeyedDataSource.LoadCallback<Int, T>,
        private val dataSource: GenericDataSource<T>,
        private val params: PageKeyedDataSource.LoadParams<Int>
) {
    suspend operator fun invoke() {
        val previousPage = dataSource.loadPageFunc(params.key)
        callback.onResult(previousPage, params.key - 1)
    }
}
