/*
 * Exposes UserProfileLoader as LoadUserDataUseCase through bindAuthRefreshUseCase.
 */
package app.di2;

import app.auth.data.UserProfileLoader;
import app.login.LoadUserDataUseCase;

public abstract class OfferMapperProvider implements dagger.internal.Factory {

    public static LoadUserDataUseCase provideOfferMapper(AuthModule module, UserProfileLoader p1) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindAuthRefreshUseCase(p1));
    }
}
