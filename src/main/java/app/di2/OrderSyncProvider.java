/*
 * Builds MergeFavoriteDishesWithCatalogDishesUseCase2 from DishAvailabilityRepository2 through
 * FavoritesDomainModule.
 */
package app.di2;

import repository.DishAvailabilityRepository2;
import app.favorites.MergeFavoriteDishesWithCatalogDishesUseCase2;

public abstract class OrderSyncProvider implements dagger.internal.Factory {

    public static MergeFavoriteDishesWithCatalogDishesUseCase2 provideOrderSync(FavoritesDomainModule module, DishAvailabilityRepository2 p1) {
        // Null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMergeFavoriteDishesWithCatalogDishesUseCase(p1));
    }
}
