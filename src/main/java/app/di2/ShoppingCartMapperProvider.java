package app.di2;

import app.repository.OffersRepository;
import app.offers.OfferMaybeById;
import app.offers.WelcomeOfferMaybeUseCase;

public abstract class ShoppingCartMapperProvider implements u3.b_2 {

    /**
     * The offers repository goes first and the offer lookup second, into
     * provideCheckCrownsDishOfferUseCase.
     */
    public static WelcomeOfferMaybeUseCase provideShoppingCartMapper(OffersModule module, OffersRepository p1, OfferMaybeById p2) {
        return u3.e_2.d(module.provideCheckCrownsDishOfferUseCase(p1, p2));
    }
}
