package app.di2;

import app.auth.data.UserProfileLoader;
import app.login.LoadUserDataUseCase;

public abstract class OfferMapperProvider implements u3.b_2 {

    /**
     * Binds UserProfileLoader as LoadUserDataUseCase via bindAuthRefreshUseCase.
     */
    public static LoadUserDataUseCase provideOfferMapper(AuthModule module, UserProfileLoader p1) {
        return u3.e_2.d(module.bindAuthRefreshUseCase(p1));
    }
}
