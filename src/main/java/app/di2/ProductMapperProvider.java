/*
 * Builds IsNewUserCar from GetUserCarsUseCase through provideIsNewUserCarUseCase.
 */
package app.di2;

import app.usercar.GetUserCarsUseCase;
import app.usercar.IsNewUserCar;

public abstract class ProductMapperProvider implements dagger.internal.Factory {

    public static IsNewUserCar provideProductMapper(UserCarModule module, GetUserCarsUseCase p1) {
        // A null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideIsNewUserCarUseCase(p1));
    }
}
