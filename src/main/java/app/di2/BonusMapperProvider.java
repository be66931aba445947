package app.di2;

import app.dishdetails.ApplyDishModifiersUseCase;
import app.dishdetails.BasketUpdate;

public abstract class BonusMapperProvider implements u3.b_2 {

    /**
     * BasketUpdate is the sole input to provideApplyDishModifiersUseCase.
     */
    public static ApplyDishModifiersUseCase provideBonusMapper(DishDetailsModule module, BasketUpdate p1) {
        return u3.e_2.d(module.provideApplyDishModifiersUseCase(p1));
    }
}
