/*
 * Single-method supplier of an RxJava Completable, returned by invoke().
 */
package app.marathon.domain;

import io.reactivex.Completable;

public interface CompletableSupplier {
    Completable invoke();
}
