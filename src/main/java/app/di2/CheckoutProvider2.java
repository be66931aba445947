/*
 * Supplies an UpdateNameUseCase by passing an UpdateName to
 * UserProfileModule.bindProfileRefreshAccessor.
 */
package app.di2;

import app.domain.user.UpdateNameUseCase;
import userprofile.UpdateName;

public abstract class CheckoutProvider2 implements dagger.internal.Factory {
    public static UpdateNameUseCase provideCheckout(UserProfileModule userProfileModule, UpdateName updateName) {
        // A null from the module raises NullPointerException instead of being injected.
        return (UpdateNameUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(userProfileModule.bindProfileRefreshAccessor(updateName));
    }
}
