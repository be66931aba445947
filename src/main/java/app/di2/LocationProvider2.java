/*
 * Supplies an UpdateEmailUseCase by passing UpdateEmail through
 * UserProfileModule.bindProfileSessionAccessor.
 */
package app.di2;

import app.domain.user.UpdateEmailUseCase;
import userprofile.UpdateEmail;

public abstract class LocationProvider2 implements dagger.internal.Factory {
    public static UpdateEmailUseCase provideLocation(UserProfileModule userProfileModule, UpdateEmail updateEmail) {
        // A null from the module throws NullPointerException instead of being injected.
        return (UpdateEmailUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(userProfileModule.bindProfileSessionAccessor(updateEmail));
    }
}
