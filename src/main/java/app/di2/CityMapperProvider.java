package app.di2;

import app.auth.data.OtpConfirmationInteractor;
import app.login.OtpConfirmationUseCase;

public abstract class CityMapperProvider implements u3.b_2 {

    /**
     * Binds OtpConfirmationInteractor as OtpConfirmationUseCase via bindAuthLoginUseCase.
     */
    public static OtpConfirmationUseCase provideCityMapper(AuthModule module, OtpConfirmationInteractor p1) {
        return u3.e_2.d(module.bindAuthLoginUseCase(p1));
    }
}
