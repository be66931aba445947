/*
 * Obtains GetDefaultDishSize from DishDetailsModule, which takes no dependencies for it.
 */
package app.di2;

import app.dishdetails.GetDefaultDishSize;

public abstract class BonusRuleProvider implements dagger.internal.Factory {

    public static GetDefaultDishSize provideBonusRule(DishDetailsModule module) {
        // Throws NullPointerException on a null result.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDefaultDishSizeUseCase());
    }
}
