package app.provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LazySetProvider<T> implements ca.a_2 {
  public volatile Set<T> resolved = null;
  public volatile Set<ca.a_2<T>> pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap<>());

  public LazySetProvider(Collection<ca.a_2<T>> providers) {
    pendingProviders.addAll(providers);
  }

  // Resolves every pending provider once, on first access, and then drops them.
  @Override
  public Object get() {
    // Double-checked on the volatile field so the providers are resolved only once; later calls
    // skip the lock.
    if (resolved == null) {
      synchronized (this) {
        if (resolved == null) {
          resolved = Collections.newSetFromMap(new ConcurrentHashMap<>());
          synchronized (this) {
            for (ca.a_2<T> provider : pendingProviders) {
              resolved.add(provider.get());
            }
            pendingProviders = null;
          }
        }
      }
    }

    // Callers get a read-only view; the backing set stays a concurrent set.
    return Collections.unmodifiableSet(resolved);
  }
}
