package app.di2;

import user.UpdateEmailUseCase;
import userprofile.UpdateEmail;

public abstract class LocationProvider2 implements u3.b_2 {
    public static UpdateEmailUseCase provideLocation(UserProfileModule userProfileModule, UpdateEmail updateEmail) {
        // Binds UpdateEmail as UpdateEmailUseCase through bindProfileSessionAccessor.
        return (UpdateEmailUseCase) u3.e_2.d(userProfileModule.bindProfileSessionAccessor(updateEmail));
    }
}
