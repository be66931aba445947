/*
 * Supplies an OffersObservableSupplier from OffersModule.provideObserveOfferUpdateRequestUseCase
 * with the OffersRepository.
 */
package app.di2;

import app.offers.OffersObservableSupplier;
import repository.OffersRepository;

public abstract class SubscriptionProvider implements dagger.internal.Factory {
    public static OffersObservableSupplier provideSubscription(OffersModule offersModule, OffersRepository offersRepository) {
        // The result is cast to OffersObservableSupplier, and a null throws NullPointerException.
        return (OffersObservableSupplier) dagger.internal.Preconditions.checkNotNullFromProvides(offersModule.provideObserveOfferUpdateRequestUseCase(offersRepository));
    }
}
