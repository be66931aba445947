package app.di2;

import app.offers.OffersObservableSupplier;
import repository.OffersRepository;

public abstract class SubscriptionProvider implements u3.b_2 {
    /**
     * Returns the observer of offer update requests; WalletProvider2 builds the matching request
     * use case.
     */
    public static OffersObservableSupplier provideSubscription(OffersModule offersModule, OffersRepository offersRepository) {
        return (OffersObservableSupplier) u3.e_2.d(offersModule.provideObserveOfferUpdateRequestUseCase(offersRepository));
    }
}
