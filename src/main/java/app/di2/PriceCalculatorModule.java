/*
 * Builds the remove-from-favorites use case from the same four inputs that OrderTotalModule uses:
 * the favorites repository, and the dish request info, favorites-catalog merge and sort use cases.
 */
package app.di2;

import availability.GetDishesRequestInfoUseCase2;
import favorites.MergeFavoriteDishesWithCatalogDishesUseCase2;
import favorites.RemoveFromFavoritesUseCase;
import favorites.SortFavoriteDishesUseCase2;
import repository.FavoriteDishesRepository;

public abstract class PriceCalculatorModule implements dagger.internal.Factory {
    /**
     * The inputs reach PricingFactory.createRemoveFromFavoritesUseCase in that order. A null
     * result throws NullPointerException rather than being returned to the caller.
     */
    public static RemoveFromFavoritesUseCase providePriceCalculator(PricingFactory pricingFactory, FavoriteDishesRepository favoriteDishesRepository, GetDishesRequestInfoUseCase2 getDishesRequestInfoUseCase2, MergeFavoriteDishesWithCatalogDishesUseCase2 mergeFavoriteDishesWithCatalogDishesUseCase2, SortFavoriteDishesUseCase2 sortFavoriteDishesUseCase2) {
        return (RemoveFromFavoritesUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(pricingFactory.createRemoveFromFavoritesUseCase(favoriteDishesRepository, getDishesRequestInfoUseCase2, mergeFavoriteDishesWithCatalogDishesUseCase2, sortFavoriteDishesUseCase2));
    }
}
