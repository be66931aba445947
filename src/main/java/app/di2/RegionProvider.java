/*
 * Supplies an UpdateDateOfBirthUseCase by passing UpdateDateOfBirth through
 * UserProfileModule.bindProfileCacheAccessor.
 */
package app.di2;

import profileusecases.UpdateDateOfBirthUseCase;
import userprofile.UpdateDateOfBirth;

public abstract class RegionProvider implements dagger.internal.Factory {
    public static UpdateDateOfBirthUseCase provideRegion(UserProfileModule userProfileModule, UpdateDateOfBirth updateDateOfBirth) {
        // The result is cast to UpdateDateOfBirthUseCase, and null throws NullPointerException.
        return (UpdateDateOfBirthUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(userProfileModule.bindProfileCacheAccessor(updateDateOfBirth));
    }
}
