package app.offers;

import io.reactivex.Observable;

public interface OffersObservableSupplier {
    /**
     * Single abstract method, so a lambda can return the Observable.
     */
    Observable invoke();
}
