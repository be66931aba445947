/*
 * Supplies an UpdateUserDataUseCase by passing UpdateUserDataWithAuth through
 * UserProfileModule.bindProfileEventAccessor.
 */
package app.di2;

import user.UpdateUserDataUseCase;
import userprofile.UpdateUserDataWithAuth;

public abstract class CityRepositoryProvider2 implements dagger.internal.Factory {
    public static UpdateUserDataUseCase provideCityRepository(UserProfileModule userProfileModule, UpdateUserDataWithAuth updateUserDataWithAuth) {
        // The module result is cast to UpdateUserDataUseCase after the null check, and null throws
        // NullPointerException.
        return (UpdateUserDataUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(userProfileModule.bindProfileEventAccessor(updateUserDataWithAuth));
    }
}
