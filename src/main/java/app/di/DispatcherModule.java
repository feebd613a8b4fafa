package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher most view models run their work on: the main thread, where their launches set
 * LiveData values (AppStatusViewModel's launches need it there); repository calls switch away
 * themselves.
 */
public final class DispatcherModule {
  public static CoroutineDispatcher provideDispatcher() {
    return Dispatchers.getMain();
  }
}
