/*
 * Declares a callback that returns an RxJava Single emitting a Boolean each time invoke is called.
 */
package startup;

import io.reactivex.Single;

public interface SingleProducer {
    Single<Boolean> invoke();
}
