/*
 * Declares a callback that returns a boolean each time invoke is called.
 */
package callbacks;

public interface BooleanProvider {
    boolean invoke();
}
