package app.di2;

import app.takeout.GetSelectedTakeOutOptionUseCase2;
import app.usercar.SelectTakeOutCarUseCase;
import app.usercar.TryToSaveCarUseCase;

public abstract class PriceCalculatorProvider implements u3.b_2 {

    /**
     * The selected take-out option use case goes first and the save-car use case second, into
     * provideSelectTakeOutCarUseCase.
     */
    public static SelectTakeOutCarUseCase providePriceCalculator(UserCarModule module, GetSelectedTakeOutOptionUseCase2 p1, TryToSaveCarUseCase p2) {
        return u3.e_2.d(module.provideSelectTakeOutCarUseCase(p1, p2));
    }
}
