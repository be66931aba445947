/*
 * Builds GetOrevoLinkUseCase from OrevoRepository and the auth token use case through
 * provideOrevoInteractor.
 */
package app.di2;

import app.repository.OrevoRepository;
import auth.GetAuthTokenUseCase;
import app.orevo.GetOrevoLinkUseCase;

public abstract class CheckoutPriceProvider implements dagger.internal.Factory {

    public static GetOrevoLinkUseCase provideCheckoutPrice(OrevoModule module, OrevoRepository p1, GetAuthTokenUseCase p2) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOrevoInteractor(p1, p2));
    }
}
