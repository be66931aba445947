/*
 * Declares an action with no arguments and no result, run through invoke.
 */
package callbacks;

public interface Trigger {
    void invoke();
}
