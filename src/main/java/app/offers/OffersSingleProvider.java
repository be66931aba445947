/*
 * Emits a single Boolean result or an error through an RxJava Single.
 */
package app.offers;

import io.reactivex.Single;

public interface OffersSingleProvider {
    Single<Boolean> invoke();
}
