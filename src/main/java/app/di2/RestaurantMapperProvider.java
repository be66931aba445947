/*
 * Exposes AuthTokenSaver as AuthForKioskByQrCodeUseCase through bindAuthMethodUseCase.
 */
package app.di2;

import app.auth.data.AuthTokenSaver;
import usecase.AuthForKioskByQrCodeUseCase;

public abstract class RestaurantMapperProvider implements dagger.internal.Factory {

    public static AuthForKioskByQrCodeUseCase provideRestaurantMapper(AuthModule module, AuthTokenSaver p1) {
        // Null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindAuthMethodUseCase(p1));
    }
}
