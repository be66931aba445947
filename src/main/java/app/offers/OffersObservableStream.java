package app.offers;

import io.reactivex.Observable;

public interface OffersObservableStream {
    /**
     * Single abstract method, so a lambda can return the Observable.
     */
    Observable invoke();
}
