/*
 * Returns a raw RxJava Single, so the emitted type goes unchecked at compile time.
 */
package app.callbacks2;

import io.reactivex.Single;

public interface SingleLoader {
    Single invoke();
}
