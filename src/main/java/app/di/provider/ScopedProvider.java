package app.di.provider;

/**
 * A provider which caches the instance that is produced by the delegate. The delegate is invoked
 * under a lock, so it runs at most once.
 */
public final class ScopedProvider implements ProviderBinding {
  /**
   * A private sentinel rather than null marks the empty state, so a null result from the delegate
   * is cached and returned like any other value.
   */
  private static final Object UNINITIALIZED = new Object();

  /**
   * Wraps the given provider such that the provider is only invoked once, and the result is cached.
   */
  public static ProviderBinding of(ProviderBinding delegate) {
    Preconditions.requireNonNullValue(delegate);
    // Rewrapping would only add a second lock around a value that is already cached.
    if (delegate instanceof ScopedProvider) {
      return delegate;
    }

    return new ScopedProvider(delegate);
  }

  private static Object checkNotRecursive(Object resolved, Object result) {
    if (resolved != UNINITIALIZED && resolved != result) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + resolved
              + " & "
              + result
              + ". This is likely due to a circular dependency.");
    }
    return result;
  }

  // The delegate is set to null after caching.
  private volatile ProviderBinding factory;
  private volatile Object instance = UNINITIALIZED;

  private ScopedProvider(ProviderBinding factory) {
    this.factory = factory;
  }

  /** {@inheritDoc} */
  @Override
  public Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Read again under the lock because another thread may have stored the value after the
        // unlocked check.
        result = instance;
        if (result == UNINITIALIZED) {
          result = factory.get();
          // The delegate may call back into this provider on the same thread, and the lock allows
          // that. If the nested call already stored a value, the two results must be the same
          // object.
          instance = checkNotRecursive(instance, result);
          // The delegate is no longer needed once the value is cached.
          factory = null;
        }
      }
    }
    return result;
  }
}
