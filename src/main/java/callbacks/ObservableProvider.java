/*
 * Declares a callback that returns an untyped RxJava Observable each time invoke is called.
 */
package callbacks;

import io.reactivex.Observable;

public interface ObservableProvider {
    Observable invoke();
}
