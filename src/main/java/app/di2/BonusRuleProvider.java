package app.di2;

import app.dishdetails.GetDefaultDishSize;

public abstract class BonusRuleProvider implements u3.b_2 {

    /**
     * Needs nothing but the module; provideDefaultDishSizeUseCase builds GetDefaultDishSize.
     */
    public static GetDefaultDishSize provideBonusRule(DishDetailsModule module) {
        return u3.e_2.d(module.provideDefaultDishSizeUseCase());
    }
}
