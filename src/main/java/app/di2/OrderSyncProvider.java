package app.di2;

import app.repository.DishAvailabilityRepository2;
import app.favorites.MergeFavoriteDishesWithCatalogDishesUseCase2;

public abstract class OrderSyncProvider implements u3.b_2 {

    /**
     * The dish availability repository is the only input to
     * provideMergeFavoriteDishesWithCatalogDishesUseCase.
     */
    public static MergeFavoriteDishesWithCatalogDishesUseCase2 provideOrderSync(FavoritesDomainModule module, DishAvailabilityRepository2 p1) {
        return u3.e_2.d(module.provideMergeFavoriteDishesWithCatalogDishesUseCase(p1));
    }
}
