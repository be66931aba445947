/*
 * Exposes AuthSessionProvider as AuthSessionUseCase through bindAuthLogoutUseCase.
 */
package app.di2;

import app.auth.data.AuthSessionProvider;
import usecase.AuthSessionUseCase;

public abstract class RestaurantListProvider implements dagger.internal.Factory {

    public static AuthSessionUseCase provideRestaurantList(AuthModule module, AuthSessionProvider p1) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindAuthLogoutUseCase(p1));
    }
}
