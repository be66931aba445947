/*
 * One no-argument method returning a raw RxJava Single, so a lambda fits.
 */
package delivery.timing;

import io.reactivex.Single;

public interface SingleSaver {
    Single invoke();
}
