/*
 * Creates the use case that requests a favorite dishes update, built over the favorites repository
 * through PricingFactory. It throws NullPointerException if the factory returns null.
 */
package app.di2;

import favorites.RequestFavoriteDishesUpdateUseCase;
import repository.FavoriteDishesRepository;

public abstract class OrderPriceModule implements dagger.internal.Factory {
    public static RequestFavoriteDishesUpdateUseCase provideOrderPrice(PricingFactory pricingFactory, FavoriteDishesRepository favoriteDishesRepository) {
        return (RequestFavoriteDishesUpdateUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(pricingFactory.createRequestFavoriteDishesUpdateUseCase(favoriteDishesRepository));
    }
}
