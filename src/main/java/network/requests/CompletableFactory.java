/*
 * Makes a Completable from a token string, and its one method lets a lambda implement it.
 */
package network.requests;

import io.reactivex.Completable;

public interface CompletableFactory {
    Completable invoke(final String token);
}
