/*
 * Listener for a result pair, text messages, completion and errors.
 */
package app.callback;

public interface ActionCallback {
    void onResult(String license, String versionCode);

    void onMessage(String message);

    void onComplete();

    void onError(Throwable throwable);
}
