package app.di2;

import app.repository.OrevoRepository;
import app.authorization.GetAuthTokenUseCase;
import app.orevo.GetOrevoLinkUseCase;

public abstract class CheckoutPriceProvider implements u3.b_2 {

    /**
     * The repository goes first and the auth token use case second, into provideOrevoInteractor.
     * This yields GetOrevoLinkUseCase.
     */
    public static GetOrevoLinkUseCase provideCheckoutPrice(OrevoModule module, OrevoRepository p1, GetAuthTokenUseCase p2) {
        return u3.e_2.d(module.provideOrevoInteractor(p1, p2));
    }
}
