/*
 * Provider that forwards get() to a delegate and keeps a Deferred handler beside it; DEFAULT_KEY
 * is a handler that ignores the provider it receives.
 */
package app.provider;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class ProviderWrapper<T> implements Provider<T> {
  public static final Deferred.DeferredHandler<Object> DEFAULT_KEY = provider -> { };

  /**
   * Because the field is volatile, any thread calling get() sees the latest delegate assigned to
   * this public field.
   */
  public volatile Provider<T> delegate;
  public Deferred.DeferredHandler key;

  public ProviderWrapper(Deferred.DeferredHandler key, Provider<T> provider) {
    this.key = key;
    this.delegate = provider;
  }

  @Override
  public T get() {
    return delegate.get();
  }
}
