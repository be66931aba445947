/*
 * Builds the favorite dishes request use case from the favorites repository, the dish request info
 * use case, the use case that merges favorites with catalog dishes, and the sort use case that
 * OrderModule provides.
 */
package app.di2;

import availability.GetDishesRequestInfoUseCase2;
import favorites.MergeFavoriteDishesWithCatalogDishesUseCase2;
import favorites.RequestFavoriteDishesUseCase;
import favorites.SortFavoriteDishesUseCase2;
import repository.FavoriteDishesRepository;

public abstract class OrderTotalModule implements dagger.internal.Factory {
    /**
     * PricingFactory gets these four inputs unchanged. Its result, which OrderConfirmModule
     * consumes, must be non-null or a NullPointerException is thrown.
     */
    public static RequestFavoriteDishesUseCase provideOrderTotal(PricingFactory pricingFactory, FavoriteDishesRepository favoriteDishesRepository, GetDishesRequestInfoUseCase2 getDishesRequestInfoUseCase2, MergeFavoriteDishesWithCatalogDishesUseCase2 mergeFavoriteDishesWithCatalogDishesUseCase2, SortFavoriteDishesUseCase2 sortFavoriteDishesUseCase2) {
        return (RequestFavoriteDishesUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(pricingFactory.createRequestFavoriteDishesUseCase(favoriteDishesRepository, getDishesRequestInfoUseCase2, mergeFavoriteDishesWithCatalogDishesUseCase2, sortFavoriteDishesUseCase2));
    }
}
