package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher most view models run their work on.
 */
public final class DispatcherModule {
  public static CoroutineDispatcher provideDispatcher() {
    return Dispatchers.getDefault();
  }
}
