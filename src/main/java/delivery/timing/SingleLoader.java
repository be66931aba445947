/*
 * Single method returning a raw RxJava Single, so its element type is unchecked.
 */
package delivery.timing;

import io.reactivex.Single;

public interface SingleLoader {
    Single invoke();
}
