/*
 * Provider that turns a collection of element providers into one set on the first get() and caches
 * the result. It uses double-checked locking on the volatile resolved field, then nulls
 * pendingProviders; every call returns an unmodifiable view of the cached set.
 */
package app.provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

public class LazySetProvider<T> implements Provider {
  public volatile Set<T> resolved = null;
  public volatile Set<Provider<T>> pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap<>());

  public LazySetProvider(Collection<Provider<T>> providers) {
    pendingProviders.addAll(providers);
  }

  // Resolves every pending provider once, on first access, and then drops them.
  @Override
  public Object get() {
    if (resolved == null) {
      synchronized (this) {
        if (resolved == null) {
          // The set is backed by ConcurrentHashMap, so equal values from different providers
          // collapse to one element, and a provider returning null throws NullPointerException.
          Set<T> set = Collections.newSetFromMap(new ConcurrentHashMap<>());
          synchronized (this) {
            for (Provider<T> provider : pendingProviders) {
              set.add(provider.get());
            }
            // resolved is assigned only after the set is filled, so a reader passing the
            // unsynchronized outer check never sees a partial set.
            resolved = set;
            pendingProviders = null;
          }
        }
      }
    }

    return Collections.unmodifiableSet(resolved);
  }
}
