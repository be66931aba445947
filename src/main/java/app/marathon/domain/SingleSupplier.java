/*
 * Supplier returning an RxJava Single that emits a Boolean when invoke() is called.
 */
package app.marathon.domain;

import io.reactivex.Single;

public interface SingleSupplier {
    Single<Boolean> invoke();
}
