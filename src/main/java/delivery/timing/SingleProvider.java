/*
 * One method returning a raw RxJava Single, so callers must cast its value.
 */
package delivery.timing;

import io.reactivex.Single;

public interface SingleProvider {
    Single invoke();
}
