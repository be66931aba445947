package app.di2;

import user.UpdateNameUseCase;
import userprofile.UpdateName;

public abstract class CheckoutProvider2 implements u3.b_2 {
    public static UpdateNameUseCase provideCheckout(UserProfileModule userProfileModule, UpdateName updateName) {
        // Binds UpdateName as UpdateNameUseCase through bindProfileRefreshAccessor.
        return (UpdateNameUseCase) u3.e_2.d(userProfileModule.bindProfileRefreshAccessor(updateName));
    }
}
