/*
 * Supplies a raw RxJava Single through its invoke method.
 */
package app.flow;

import io.reactivex.Single;

public interface SingleSupplier {

    Single invoke();

}
