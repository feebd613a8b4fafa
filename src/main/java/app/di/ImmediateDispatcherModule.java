package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher activities (and the view models that update the screen at once) run on: the main
 * thread, without a new dispatch when already on it.
 */
public final class ImmediateDispatcherModule {
  public static CoroutineDispatcher provideDispatcher() {
    return Dispatchers.getMain().getImmediate();
  }
}
