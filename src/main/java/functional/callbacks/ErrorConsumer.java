/*
 * Callback that receives a Throwable through invoke.
 */
package functional.callbacks;

public interface ErrorConsumer {
    void invoke(Throwable th);
}
