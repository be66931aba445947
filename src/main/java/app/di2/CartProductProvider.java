/*
 * Creates GetUserCarDetailsUseCase from a ReceiptRequest and GetAuthTokenUseCase, the same pair
 * SaveUserCarUseCase takes, through UserCarModule.
 */
package app.di2;

import repository.ReceiptRequest;
import auth.GetAuthTokenUseCase;
import app.usercar.GetUserCarDetailsUseCase;

public abstract class CartProductProvider implements dagger.internal.Factory {

    public static GetUserCarDetailsUseCase provideCartProduct(UserCarModule module, ReceiptRequest p1, GetAuthTokenUseCase p2) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetUserCarDetailsUseCase(p1, p2));
    }
}
