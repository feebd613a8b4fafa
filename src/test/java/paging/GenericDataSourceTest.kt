/*
 * Checks a page-keyed paging source built from a page loader lambda: each load calls the loader
 * with a page number and reports the neighbouring page keys, and load errors go to a coroutine
 * exception handler. The callbacks record their results as text and count down a latch, and await
 * blocks on that latch before the next load starts.
 */
package paging

import android.app.Application
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// Under Robolectric: the data source reaches Android classes (the main dispatcher), which a plain
// JVM test would load outside the sandbox, breaking the Robolectric tests after it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenericDataSourceTest {

    private val results = mutableListOf<String>()
    /**
     * A latch opens only once, so await swaps in a fresh one after each wait and every load gets
     * its own.
     */
    private var done = CountDownLatch(1)

    private val initialCallback = object : PageKeyedDataSource.LoadInitialCallback<Int, String>() {
        override fun onResult(data: List<String>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {}
        override fun onResult(data: List<String>, previousPageKey: Int?, nextPageKey: Int?) {
            results += "$data prev=$previousPageKey next=$nextPageKey"; done.countDown()
        }
    }

    private val callback = object : PageKeyedDataSource.LoadCallback<Int, String>() {
        override fun onResult(data: List<String>, adjacentPageKey: Int?) {
            results += "$data key=$adjacentPageKey"; done.countDown()
        }
    }

    private fun await() = assertTrue(done.await(5, TimeUnit.SECONDS)).also { done = CountDownLatch(1) }

    /**
     * Turns any load error into an assertion failure, for tests that expect none.
     */
    private val failOnError = CoroutineExceptionHandler { _, e -> throw AssertionError(e) }

    @Test
    fun pagesAreKeyedByConsecutiveNumbersFromFirstPage() {
        val source = GenericDataSource({ page -> listOf("p$page") }, failOnError, 1)

        source.loadInitial(PageKeyedDataSource.LoadInitialParams(20, false), initialCallback); await()
        source.loadAfter(PageKeyedDataSource.LoadParams(3, 20), callback); await()
        source.loadBefore(PageKeyedDataSource.LoadParams(3, 20), callback); await()

        // Page 1 comes from the last constructor argument; loading after key 3 loads p3 and offers
        // 4, and loading before key 3 loads p3 and offers 2.
        assertEquals(listOf("[p1] prev=null next=2", "[p3] key=4", "[p3] key=2"), results)
    }

    @Test
    fun loadErrorGoesToTheHandlerAndSkipsTheCallback() {
        var error: Throwable? = null
        // Counts the latch down itself, since the failing load never reaches the callback that
        // would.
        val handler = CoroutineExceptionHandler { _, e -> error = e; done.countDown() }
        val source = GenericDataSource<String>({ throw IllegalStateException("down") }, handler, 1)

        source.loadAfter(PageKeyedDataSource.LoadParams(2, 20), callback); await()

        assertEquals("down", error?.message)
        assertTrue(results.isEmpty())
    }
}
