/*
 * Produces OffersFilterCompletable by passing the OffersRepository to
 * OffersModule.provideLoadOffersUseCase, and rejects a null result with NullPointerException
 * before the cast.
 */
package app.di2;

import app.repository.OffersRepository;
import app.offers.OffersFilterCompletable;

public abstract class ProvideWalletModule implements dagger.internal.Factory {
    public static OffersFilterCompletable provideWallet(OffersModule offersModule, OffersRepository offersRepository) {
        return (OffersFilterCompletable) dagger.internal.Preconditions.checkNotNullFromProvides(offersModule.provideLoadOffersUseCase(offersRepository));
    }
}
