package app.support;

import kotlinx.coroutines.CoroutineDispatcher;
import app.coroutines.DefaultDispatcherHolder;
import app.coroutines.MainDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.Nullable;

/**
 * Always hands out the IO dispatcher, which is fixed at construction.
 */
public final class DefaultDispatcherProvider implements DispatcherProvider {

    @Nullable
    public final CoroutineDispatcher dispatcher = DefaultDispatcherHolder.ioDispatcher;

    @Override
    public CoroutineDispatcher getDispatcher() {
        return this.dispatcher;
    }

    public DefaultDispatcherProvider() {
        CoroutineDispatcher defaultDispatcher = DefaultDispatcherHolder.defaultDispatcher;
        MainDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
    }
}
