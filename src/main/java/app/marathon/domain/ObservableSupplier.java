/*
 * Supplier whose invoke() returns a raw, untyped RxJava Observable stream.
 */
package app.marathon.domain;

import io.reactivex.Observable;

public interface ObservableSupplier {
    Observable invoke();
}
