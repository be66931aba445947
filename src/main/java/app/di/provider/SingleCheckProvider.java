package app.di.provider;

import javax.inject.Provider;

/**
 * A provider implementation that memoizes the result returned from a delegate provider. No lock
 * is taken, so the delegate may be called more than once when accessed concurrently.
 */
public final class SingleCheckProvider implements ProviderBinding {
  private static final Object UNINITIALIZED = new Object();

  /**
   * Returns a {@link ProviderBinding} that caches the value from the given delegate provider.
   */
  public static ProviderBinding of(ProviderBinding delegate) {
    // A ScopedProvider already caches under a lock, so wrapping it would only weaken the
    // guarantee.
    if (delegate instanceof SingleCheckProvider || delegate instanceof ScopedProvider) {
      return delegate;
    }
    // instanceof is false for null, so a null delegate reaches this check and throws.
    return new SingleCheckProvider((ProviderBinding) Preconditions.requireNonNullValue(delegate));
  }

  // When provider is resolved, it's nulled out.
  private volatile ProviderBinding factory;
  private volatile Object cachedValue = UNINITIALIZED;

  private SingleCheckProvider(ProviderBinding factory) {
    this.factory = factory;
  }

  @Override
  public Object get() {
    // If already resolved, return the cached value.
    Object lc = cachedValue;
    if (lc == UNINITIALIZED) {
      // A null factory means another thread has finished. The value is written before the factory
      // is cleared, so it is visible here.
      Provider provider = factory;
      if (provider == null) {
        // The delegate was already consumed; read the cached value.
        lc = cachedValue;
      } else {
        lc = provider.get();
        // Store before clearing the factory. Reversing the two writes could let another thread see
        // neither the factory nor the value.
        cachedValue = lc;
        factory = null;
      }
    }
    return lc;
  }
}
