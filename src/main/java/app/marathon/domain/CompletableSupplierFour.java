/*
 * Functional supplier: invoke() hands back an RxJava Completable for the caller.
 */
package app.marathon.domain;

import io.reactivex.Completable;

public interface CompletableSupplierFour {
    Completable invoke();
}
