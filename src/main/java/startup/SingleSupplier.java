/*
 * Declares a callback that returns an untyped RxJava Single each time invoke is called.
 */
package startup;

import io.reactivex.Single;

public interface SingleSupplier {
    Single invoke();
}
