/*
 * Callback with no arguments and no result.
 */
package functional.callbacks;

public interface SimpleAction {
    void invoke();
}
