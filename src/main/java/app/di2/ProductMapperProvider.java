package app.di2;

import app.usercar.GetUserCarsUseCase;
import app.usercar.IsNewUserCar;

public abstract class ProductMapperProvider implements u3.b_2 {

    /**
     * Delegates to provideIsNewUserCarUseCase with the cars use case and yields IsNewUserCar.
     */
    public static IsNewUserCar provideProductMapper(UserCarModule module, GetUserCarsUseCase p1) {
        return u3.e_2.d(module.provideIsNewUserCarUseCase(p1));
    }
}
