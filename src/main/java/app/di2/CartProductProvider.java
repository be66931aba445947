package app.di2;

import app.repository.ReceiptRequest;
import app.authorization.GetAuthTokenUseCase;
import app.usercar.GetUserCarDetailsUseCase;

public abstract class CartProductProvider implements u3.b_2 {

    /**
     * The receipt request goes first and the auth token use case second, into
     * provideGetUserCarDetailsUseCase.
     */
    public static GetUserCarDetailsUseCase provideCartProduct(UserCarModule module, ReceiptRequest p1, GetAuthTokenUseCase p2) {
        return u3.e_2.d(module.provideGetUserCarDetailsUseCase(p1, p2));
    }
}
