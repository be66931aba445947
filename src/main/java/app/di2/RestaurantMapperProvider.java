package app.di2;

import app.auth.data.AuthTokenSaver;
import app.login.AuthForKioskByQrCodeUseCase;

public abstract class RestaurantMapperProvider implements u3.b_2 {

    /**
     * Passes the token saver to bindAuthMethodUseCase and yields AuthForKioskByQrCodeUseCase.
     */
    public static AuthForKioskByQrCodeUseCase provideRestaurantMapper(AuthModule module, AuthTokenSaver p1) {
        return u3.e_2.d(module.bindAuthMethodUseCase(p1));
    }
}
