package app.provider;

/**
 * A provider that always returns null.
 */
public final class NullProvider implements ca.a_2 {

  /**
   * One shared instance is enough because the class holds no state.
   */
  public static final NullProvider INSTANCE = new NullProvider();

  @Override
  public final Object get() {
    // Forces ProviderWrapper to be initialized.
    q4.m_2<Object> defaultKey = ProviderWrapper.DEFAULT_KEY;
    return null;
  }
}
