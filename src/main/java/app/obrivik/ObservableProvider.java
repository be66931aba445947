/*
 * Generic no-argument supplier of an RxJava Observable of T.
 */
package app.obrivik;

import io.reactivex.Observable;

public interface ObservableProvider<T> {
    Observable<T> invoke();
}
