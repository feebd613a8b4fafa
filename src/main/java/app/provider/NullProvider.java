package app.provider;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * A provider that always returns null.
 */
public final class NullProvider implements Provider {

  /**
   * One shared instance is enough because the class holds no state.
   */
  public static final NullProvider INSTANCE = new NullProvider();

  @Override
  public final Object get() {
    // Forces ProviderWrapper to be initialized.
    Deferred.DeferredHandler<Object> defaultKey = ProviderWrapper.DEFAULT_KEY;
    return null;
  }
}
