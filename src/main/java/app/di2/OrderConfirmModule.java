/*
 * Builds the favorite dishes update use case from the favorites repository, the check for whether
 * the favorites feature is available, and the favorites request use case that OrderTotalModule
 * provides.
 */
package app.di2;

import favorites.FavoriteDishesFeatureAvailableUseCase;
import favorites.RequestFavoriteDishesUseCase;
import favorites.UpdateFavoriteDishesUseCase2;
import repository.FavoriteDishesRepository;

public abstract class OrderConfirmModule implements dagger.internal.Factory {
    /**
     * PricingFactory receives these inputs unchanged, and a null result throws
     * NullPointerException instead of being returned.
     */
    public static UpdateFavoriteDishesUseCase2 provideOrderConfirm(PricingFactory pricingFactory, FavoriteDishesRepository favoriteDishesRepository, FavoriteDishesFeatureAvailableUseCase favoriteDishesFeatureAvailableUseCase, RequestFavoriteDishesUseCase requestFavoriteDishesUseCase) {
        return (UpdateFavoriteDishesUseCase2) dagger.internal.Preconditions.checkNotNullFromProvides(pricingFactory.createUpdateFavoriteDishesUseCase(favoriteDishesRepository, favoriteDishesFeatureAvailableUseCase, requestFavoriteDishesUseCase));
    }
}
