package app.di2;

import app.repository.OffersRepository;
import app.offers.OffersFilterCompletable;

public abstract class ProvideWalletModule implements u3.b_2 {
    /**
     * The filter completable is built by provideLoadOffersUseCase from the offers repository.
     */
    public static OffersFilterCompletable provideWallet(OffersModule offersModule, OffersRepository offersRepository) {
        return (OffersFilterCompletable) u3.e_2.d(offersModule.provideLoadOffersUseCase(offersRepository));
    }
}
