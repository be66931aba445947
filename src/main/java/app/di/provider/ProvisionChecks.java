package app.di.provider;

/**
 * Checks applied to the values that module provision methods return.
 */
public final class ProvisionChecks {

    private ProvisionChecks() {
    }

    /**
     * Returns {@code instance} unchanged, or throws when a provision method that is not
     * {@code @Nullable} returned null.
     */
    public static <T> T checkProvidesResult(T instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
