package app.provider;

public class ProviderWrapper<T> implements ca.a_2<T> {
  public static final q4.m_2<Object> DEFAULT_KEY = q4.m_2.i;

  public volatile ca.a_2<T> delegate;
  public q4.m_2 key;

  public ProviderWrapper(q4.m_2 key, ca.a_2<T> provider) {
    this.key = key;
    this.delegate = provider;
  }

  @Override
  public T get() {
    // The volatile delegate is read on every call, so replacing it affects later calls.
    return delegate.get();
  }
}
