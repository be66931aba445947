/*
 * Builds SelectTakeOutCarUseCase from the selected take-out option use case and
 * TryToSaveCarUseCase through UserCarModule.
 */
package app.di2;

import app.takeout.GetSelectedTakeOutOptionUseCase2;
import app.usercar.SelectTakeOutCarUseCase;
import app.usercar.TryToSaveCarUseCase;

public abstract class PriceCalculatorProvider implements dagger.internal.Factory {

    public static SelectTakeOutCarUseCase providePriceCalculator(UserCarModule module, GetSelectedTakeOutOptionUseCase2 p1, TryToSaveCarUseCase p2) {
        // A null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSelectTakeOutCarUseCase(p1, p2));
    }
}
