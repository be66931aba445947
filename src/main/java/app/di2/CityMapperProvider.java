/*
 * Exposes an OtpConfirmationInteractor as OtpConfirmationUseCase through AuthModule's
 * bindAuthLoginUseCase.
 */
package app.di2;

import app.auth.data.OtpConfirmationInteractor;
import app.login.OtpConfirmationUseCase;

public abstract class CityMapperProvider implements dagger.internal.Factory {

    public static OtpConfirmationUseCase provideCityMapper(AuthModule module, OtpConfirmationInteractor p1) {
        // Null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindAuthLoginUseCase(p1));
    }
}
