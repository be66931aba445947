/*
 * Creates SaveUserCarUseCase from a ReceiptRequest and the auth token use case through
 * UserCarModule.
 */
package app.di2;

import repository.ReceiptRequest;
import auth.GetAuthTokenUseCase;
import app.usercar.SaveUserCarUseCase;

public abstract class CartPricingProvider implements dagger.internal.Factory {

    public static SaveUserCarUseCase provideCartPricing(UserCarModule module, ReceiptRequest p1, GetAuthTokenUseCase p2) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSaveUserCarUseCase(p1, p2));
    }
}
