/*
 * Static null checks: each passes a non-null argument through or throws, differing only in
 * exception type and message.
 */
package app.di.provider;

public abstract class Preconditions {

    /**
     * On null, throws IllegalStateException naming the class, e.g. "java.lang.String must be set";
     * otherwise returns nothing.
     */
    public static void checkSet(Object instance, Class<? extends Object> clazz) {
        if (instance == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static Object requireNonNullValue(Object instance) {
        if (instance == null) {
            throw new NullPointerException();
        } else {
            return instance;
        }
    }

    public static Object checkNotNull(Object instance, String message) {
        if (instance == null) {
            throw new NullPointerException(message);
        } else {
            return instance;
        }
    }

    /**
     * Generic, so callers keep the static type without a cast, unlike requireNonNullValue and
     * checkNotNull, which return Object.
     */
    public static <T> T checkProvidesResult(T instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
