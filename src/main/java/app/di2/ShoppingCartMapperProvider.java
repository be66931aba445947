/*
 * Builds WelcomeOfferMaybeUseCase from OffersRepository and OfferMaybeById through
 * provideCheckCrownsDishOfferUseCase.
 */
package app.di2;

import app.repository.OffersRepository;
import app.offers.OfferMaybeById;
import app.offers.WelcomeOfferMaybeUseCase;

public abstract class ShoppingCartMapperProvider implements dagger.internal.Factory {

    public static WelcomeOfferMaybeUseCase provideShoppingCartMapper(OffersModule module, OffersRepository p1, OfferMaybeById p2) {
        // Both inputs pass in declared order; a null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCheckCrownsDishOfferUseCase(p1, p2));
    }
}
