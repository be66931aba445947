package app.di2;

import app.auth.data.AuthSessionProvider;
import app.login.AuthSessionUseCase;

public abstract class RestaurantListProvider implements u3.b_2 {

    /**
     * Binds AuthSessionProvider as AuthSessionUseCase via bindAuthLogoutUseCase.
     */
    public static AuthSessionUseCase provideRestaurantList(AuthModule module, AuthSessionProvider p1) {
        return u3.e_2.d(module.bindAuthLogoutUseCase(p1));
    }
}
