/*
 * No-argument supplier of a raw, untyped RxJava Observable.
 */
package app.rx;

import io.reactivex.Observable;

public interface ObservableProviderB {
    Observable invoke();
}
