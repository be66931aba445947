/*
 * Builds TryToSaveCarUseCase from the new-car check and SaveUserCarUseCase through UserCarModule.
 */
package app.di2;

import app.usercar.IsNewUserCar;
import app.usercar.SaveUserCarUseCase;
import app.usercar.TryToSaveCarUseCase;

public abstract class PriceRuleProvider implements dagger.internal.Factory {

    public static TryToSaveCarUseCase providePriceRule(UserCarModule module, IsNewUserCar p1, SaveUserCarUseCase p2) {
        // Null from the module raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTryToSaveCarUseCase(p1, p2));
    }
}
