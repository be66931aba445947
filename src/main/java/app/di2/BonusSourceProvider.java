package app.di2;

import app.dishdetails.FilterChildDishSizes;

public abstract class BonusSourceProvider implements u3.b_2 {

    /**
     * Needs nothing but the module; provideFilterChildDishSizesUseCase builds the filter.
     */
    public static FilterChildDishSizes provideBonusSource(DishDetailsModule module) {
        return u3.e_2.d(module.provideFilterChildDishSizesUseCase());
    }
}
