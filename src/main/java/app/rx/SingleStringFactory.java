/*
 * Maps one String argument to a raw, untyped RxJava Single.
 */
package app.rx;

import io.reactivex.Single;

public interface SingleStringFactory {
    Single invoke(String arg);
}
