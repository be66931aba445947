/*
 * Receives a promocode Callback value as the result of an operation.
 */
package callbacks;

import promocode.Callback;

public interface ResultCallback {
    void onResult(Callback callback);
}
