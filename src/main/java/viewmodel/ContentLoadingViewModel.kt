package viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * A screen that loads content: its loading flag is the screen's loading state, and its loads run
 * in a context whose failures reach the screen's error handling.
 */
abstract class ContentLoadingViewModel : ReferrerScreen() {

    val isLoading: MutableLiveData<Boolean>
        get() = loadingState

    val ioContext: CoroutineContext
        get() = defaultContext

    /** This context with handler in place of its exception handler. */
    fun CoroutineContext.withHandler(handler: (Throwable) -> Unit): CoroutineContext =
        this + CoroutineExceptionHandler { _, throwable -> handler(throwable) }
}
