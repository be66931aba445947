/*
 * Supplies an OffersObservableStream from OffersModule.provideOfferUpdateRequestUseCase with the
 * OffersRepository.
 */
package app.di2;

import app.offers.OffersObservableStream;
import repository.OffersRepository;

public abstract class WalletProvider2 implements dagger.internal.Factory {
    public static OffersObservableStream provideWallet(OffersModule offersModule, OffersRepository offersRepository) {
        // The result is cast to OffersObservableStream, and null throws NullPointerException.
        return (OffersObservableStream) dagger.internal.Preconditions.checkNotNullFromProvides(offersModule.provideOfferUpdateRequestUseCase(offersRepository));
    }
}
