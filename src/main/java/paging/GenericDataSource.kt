/*
 * Adapts a suspending loader of Int-numbered pages to the callback-based PageKeyedDataSource. Each
 * load request runs in its own coroutine and is passed to a small loader class, which calls
 * loadPageFunc and reports the page with its neighbouring key.
 */
package paging

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GenericDataSource<T>(
        val loadPageFunc: suspend (page: Int) -> List<T>,
        val exceptionHandler: CoroutineExceptionHandler,
        val firstPage: Int
) : PageKeyedDataSource<Int, T>() {
    /**
     * A new IO scope is built for each call. If loading throws, exceptionHandler receives the
     * error and the callback is never called.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) { block() }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) =
            launch { LoadInitialCoroutine(callback, this@GenericDataSource).invoke() }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) =
            launch { LoadAfterCoroutine(callback, this@GenericDataSource, params).invoke() }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) =
            launch { LoadBeforeCoroutine(callback, this@GenericDataSource, params).invoke() }
}
