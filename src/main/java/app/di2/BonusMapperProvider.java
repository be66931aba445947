/*
 * Creates ApplyDishModifiersUseCase from a BasketUpdate through DishDetailsModule.
 */
package app.di2;

import app.dishdetails.ApplyDishModifiersUseCase;
import app.dishdetails.BasketUpdate;

public abstract class BonusMapperProvider implements dagger.internal.Factory {

    public static ApplyDishModifiersUseCase provideBonusMapper(DishDetailsModule module, BasketUpdate p1) {
        // A null value from the module raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApplyDishModifiersUseCase(p1));
    }
}
