package app.di2;

import app.auth.data.YandexIdLoginInteractor;
import app.login.YandexIdLoginUseCase;

public abstract class StoreMapperProvider implements u3.b_2 {

    /**
     * Binds YandexIdLoginInteractor as YandexIdLoginUseCase via bindAuthTokenUseCase.
     */
    public static YandexIdLoginUseCase provideStoreMapper(AuthModule module, YandexIdLoginInteractor p1) {
        return u3.e_2.d(module.bindAuthTokenUseCase(p1));
    }
}
