/*
 * Context element registered under the CoroutineExceptionHandler key, so coroutine machinery finds
 * it and passes uncaught exceptions on.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Hands a coroutine's uncaught failure to [onError].
 */
class CoroutineErrorHandler(private val onError: (Throwable) -> Unit) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * The context argument is ignored; only the exception reaches onError.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) = onError(exception)
}
