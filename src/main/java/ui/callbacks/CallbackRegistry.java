/*
 * Registers a Callback either on its own or together with a Policy.
 */
package ui.callbacks;

public interface CallbackRegistry {
    void addCallback(Callback callback);

    void addCallbackWithPolicy(
        Callback callback,
        Policy policy
    );
}
