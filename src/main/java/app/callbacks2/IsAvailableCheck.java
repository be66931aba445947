/*
 * Boolean supplier for an availability check, implementable with a lambda or method reference.
 */
package app.callbacks2;

public interface IsAvailableCheck {
    boolean invoke();
}
