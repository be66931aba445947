package app.di.provider;

/**
 * A provider implementation that holds a single instance.
 */
public final class InstanceFactory implements InstanceProvider {

  /**
   * A single shared instance that holds null, returned by createOrEmpty for null input.
   */
  private static final InstanceFactory EMPTY = new InstanceFactory(null);

  /**
   * Returns a provider that returns {@code instance} from its {@code get} method. The provider
   * doesn't perform any additional processing on the instance it returns.
   *
   * @param instance the value that will be returned from {@code get}
   */
  public static InstanceProvider of(Object instance) {
    // Rejects null. Use createOrEmpty when a null value should give a provider whose get returns
    // null.
    return new InstanceFactory(Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  public static InstanceProvider createOrEmpty(Object instance) {
    return instance != null ? new InstanceFactory(instance) : empty();
  }

  private static InstanceFactory empty() {
    return EMPTY;
  }

  private final Object instance;

  private InstanceFactory(Object instance) {
    this.instance = instance;
  }

  /**
   * Returns the contained instance; always the same value.
   */
  @Override
  public Object get() {
    return instance;
  }
}
