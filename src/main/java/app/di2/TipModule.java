/*
 * Creates GetCachedUserDataUseCase over UserProfileRepository2 through TipFactory. A null result
 * throws NullPointerException instead of being returned.
 */
package app.di2;

import repository.UserProfileRepository2;
import profileusecases.GetCachedUserDataUseCase;

public abstract class TipModule implements dagger.internal.Factory {
    public static GetCachedUserDataUseCase provideTip(TipFactory tipFactory, UserProfileRepository2 userProfileRepository2) {
        return (GetCachedUserDataUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(tipFactory.createGetCachedUserDataUseCase(userProfileRepository2));
    }
}
