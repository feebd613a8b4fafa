/*
 * Supplies the coroutine dispatcher that callers should run their work on.
 */
package app.support;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.Nullable;

public interface DispatcherProvider {
    @Nullable
    CoroutineDispatcher getDispatcher();
}
