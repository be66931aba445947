/*
 * Supplies a new RxJava Single each time invoke is called.
 */
package functional.callbacks;

import io.reactivex.Single;

public interface SingleSupplier {
    Single invoke();
}
