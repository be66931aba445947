/*
 * Obtains FilterChildDishSizes from DishDetailsModule, with no dependencies passed in.
 */
package app.di2;

import app.dishdetails.FilterChildDishSizes;

public abstract class BonusSourceProvider implements dagger.internal.Factory {

    public static FilterChildDishSizes provideBonusSource(DishDetailsModule module) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFilterChildDishSizesUseCase());
    }
}
