package app.di2;

import app.usercar.IsNewUserCar;
import app.usercar.SaveUserCarUseCase;
import app.usercar.TryToSaveCarUseCase;

public abstract class PriceRuleProvider implements u3.b_2 {

    /**
     * The new-car check goes first and the save use case second, into provideTryToSaveCarUseCase.
     */
    public static TryToSaveCarUseCase providePriceRule(UserCarModule module, IsNewUserCar p1, SaveUserCarUseCase p2) {
        return u3.e_2.d(module.provideTryToSaveCarUseCase(p1, p2));
    }
}
