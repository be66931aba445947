/*
 * Generic no-argument supplier of an RxJava Single emitting T.
 */
package app.rx;

import io.reactivex.Single;

public interface SingleProvider<T> {
    Single<T> invoke();
}
