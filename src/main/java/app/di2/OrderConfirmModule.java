package app.di2;

import favorites.FavoriteDishesFeatureAvailableUseCase;
import favorites.RequestFavoriteDishesUseCase;
import favorites.UpdateFavoriteDishesUseCase2;
import repository.FavoriteDishesRepository;

public abstract class OrderConfirmModule implements u3.b_2 {
    /**
     * The request use case comes from OrderTotalModule, so this chain also pulls in the sorter
     * from OrderModule and its delivery check.
     */
    public static UpdateFavoriteDishesUseCase2 provideOrderConfirm(PricingFactory pricingFactory, FavoriteDishesRepository favoriteDishesRepository, FavoriteDishesFeatureAvailableUseCase favoriteDishesFeatureAvailableUseCase, RequestFavoriteDishesUseCase requestFavoriteDishesUseCase) {
        return (UpdateFavoriteDishesUseCase2) u3.e_2.d(pricingFactory.createUpdateFavoriteDishesUseCase(favoriteDishesRepository, favoriteDishesFeatureAvailableUseCase, requestFavoriteDishesUseCase));
    }
}
