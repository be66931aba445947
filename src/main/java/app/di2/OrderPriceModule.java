package app.di2;

import favorites.RequestFavoriteDishesUpdateUseCase;
import repository.FavoriteDishesRepository;

public abstract class OrderPriceModule implements u3.b_2 {
    /**
     * Needs only the favorites repository, unlike the request and removal use cases built by the
     * same factory.
     */
    public static RequestFavoriteDishesUpdateUseCase provideOrderPrice(PricingFactory pricingFactory, FavoriteDishesRepository favoriteDishesRepository) {
        return (RequestFavoriteDishesUpdateUseCase) u3.e_2.d(pricingFactory.createRequestFavoriteDishesUpdateUseCase(favoriteDishesRepository));
    }
}
