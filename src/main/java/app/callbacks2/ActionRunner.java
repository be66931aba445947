/*
 * Single-method action with no arguments and no result, usable as a lambda target.
 */
package app.callbacks2;

public interface ActionRunner {
    void invoke();
}
