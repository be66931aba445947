/*
 * Emits one list with wildcard-typed elements through an RxJava Single.
 */
package app.offers;

import io.reactivex.Single;
import java.util.List;

public interface OffersSingleSupplier {
    Single<List<?>> invoke();
}
