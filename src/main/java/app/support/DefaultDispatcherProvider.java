/*
 * Implements DispatcherProvider by handing out the IO dispatcher, captured once when the instance
 * is created.
 */
package app.support;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.Nullable;

public final class DefaultDispatcherProvider implements DispatcherProvider {

    @Nullable
    public final CoroutineDispatcher dispatcher = Dispatchers.getIO();

    @Override
    public CoroutineDispatcher getDispatcher() {
        // Returns the same dispatcher object on every call.
        return this.dispatcher;
    }

    public DefaultDispatcherProvider() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
    }
}
