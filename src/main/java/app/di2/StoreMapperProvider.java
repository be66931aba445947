/*
 * Exposes the login interactor as the matching login use case through AuthModule's
 * bindAuthTokenUseCase.
 */
package app.di2;

import app.auth.data.YandexIdLoginInteractor;
import app.login.YandexIdLoginUseCase;

public abstract class StoreMapperProvider implements dagger.internal.Factory {

    public static YandexIdLoginUseCase provideStoreMapper(AuthModule module, YandexIdLoginInteractor p1) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindAuthTokenUseCase(p1));
    }
}
