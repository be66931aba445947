package app.di2;

import user.UpdateDateOfBirthUseCase;
import userprofile.UpdateDateOfBirth;

public abstract class RegionProvider implements u3.b_2 {
    /**
     * Binds UpdateDateOfBirth as UpdateDateOfBirthUseCase through bindProfileCacheAccessor.
     */
    public static UpdateDateOfBirthUseCase provideRegion(UserProfileModule userProfileModule, UpdateDateOfBirth updateDateOfBirth) {
        return (UpdateDateOfBirthUseCase) u3.e_2.d(userProfileModule.bindProfileCacheAccessor(updateDateOfBirth));
    }
}
