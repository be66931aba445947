/*
 * Supplies a raw RxJava Single from a no-argument invoke method.
 */
package app.single;

import io.reactivex.Single;

public interface SingleProvider {

    Single invoke();

}
