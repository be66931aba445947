package app.di2;

import user.UpdateUserDataUseCase;
import userprofile.UpdateUserDataWithAuth;

public abstract class CityRepositoryProvider2 implements u3.b_2 {
    /**
     * Returns UpdateUserDataUseCase by binding UpdateUserDataWithAuth through
     * bindProfileEventAccessor.
     */
    public static UpdateUserDataUseCase provideCityRepository(UserProfileModule userProfileModule, UpdateUserDataWithAuth updateUserDataWithAuth) {
        return (UpdateUserDataUseCase) u3.e_2.d(userProfileModule.bindProfileEventAccessor(updateUserDataWithAuth));
    }
}
