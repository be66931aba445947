package app.di2;

import app.favorites.ObserveFavoriteDishesFeatureAvailabilityUseCase;
import app.favorites.ObserveFavoriteDishesUseCase;
import app.favorites.ObserveFavoriteDishesUpdateRequestStateUseCase;
import app.favorites.ObserveFavoritesBundleUseCase;

public abstract class OrderPriceProvider implements u3.b_2 {

    /**
     * The availability, dishes and update-request-state use cases go in order to
     * provideObserveFavoriteDishesStateUseCase. This yields ObserveFavoritesBundleUseCase.
     */
    public static ObserveFavoritesBundleUseCase provideOrderPrice(FavoritesDomainModule module, ObserveFavoriteDishesFeatureAvailabilityUseCase p1, ObserveFavoriteDishesUseCase p2, ObserveFavoriteDishesUpdateRequestStateUseCase p3) {
        return u3.e_2.d(module.provideObserveFavoriteDishesStateUseCase(p1, p2, p3));
    }
}
