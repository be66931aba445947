/*
 * Declares a callback that returns an untyped RxJava Observable each time invoke is called.
 */
package startup;

import io.reactivex.Observable;

public interface ObservableProducer {
    Observable invoke();
}
