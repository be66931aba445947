/*
 * Functional supplier handing back an untyped RxJava Observable from invoke().
 */
package app.marathon.domain;

import io.reactivex.Observable;

public interface ObservableSupplierTwo {
    Observable invoke();
}
