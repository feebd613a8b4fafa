/*
 * Lets the block emit values: each value goes to the target on the main dispatcher, after the
 * target's clearSource call.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveDataScopeImpl<T>(
        var target: CoroutineLiveData<T>,
        context: CoroutineContext
) : LiveDataScope<T> {
    /**
     * Main.immediate is added last, so it replaces any dispatcher already in the given context.
     */
    private val context: CoroutineContext = context + Dispatchers.Main.immediate

    override suspend fun emit(value: T) = withContext(context) {
        target.clearSource()
        target.l(value)
    }
}
