package app.di2;

import app.repository.ReceiptRequest;
import app.authorization.GetAuthTokenUseCase;
import app.usercar.SaveUserCarUseCase;

public abstract class CartPricingProvider implements u3.b_2 {

    /**
     * The receipt request goes first and the auth token use case second, into
     * provideSaveUserCarUseCase.
     */
    public static SaveUserCarUseCase provideCartPricing(UserCarModule module, ReceiptRequest p1, GetAuthTokenUseCase p2) {
        return u3.e_2.d(module.provideSaveUserCarUseCase(p1, p2));
    }
}
