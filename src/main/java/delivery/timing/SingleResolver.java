/*
 * Returns a raw RxJava Single from its one method, so a lambda fits.
 */
package delivery.timing;

import io.reactivex.Single;

public interface SingleResolver {
    Single invoke();
}
