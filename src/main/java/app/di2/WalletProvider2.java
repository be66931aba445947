package app.di2;

import app.offers.OffersObservableStream;
import repository.OffersRepository;

public abstract class WalletProvider2 implements u3.b_2 {
    public static OffersObservableStream provideWallet(OffersModule offersModule, OffersRepository offersRepository) {
        // Returns the offer update request use case as OffersObservableStream;
        // SubscriptionProvider observes the same repository.
        return (OffersObservableStream) u3.e_2.d(offersModule.provideOfferUpdateRequestUseCase(offersRepository));
    }
}
