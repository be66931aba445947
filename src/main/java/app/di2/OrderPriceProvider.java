/*
 * Combines favorites feature availability, the favorite dishes stream and the update request state
 * into ObserveFavoritesBundleUseCase through provideObserveFavoriteDishesStateUseCase.
 */
package app.di2;

import app.favorites.ObserveFavoriteDishesFeatureAvailabilityUseCase;
import app.favorites.ObserveFavoriteDishesUseCase;
import app.favorites.ObserveFavoriteDishesUpdateRequestStateUseCase;
import app.favorites.ObserveFavoritesBundleUseCase;

public abstract class OrderPriceProvider implements dagger.internal.Factory {

    public static ObserveFavoritesBundleUseCase provideOrderPrice(FavoritesDomainModule module, ObserveFavoriteDishesFeatureAvailabilityUseCase p1, ObserveFavoriteDishesUseCase p2, ObserveFavoriteDishesUpdateRequestStateUseCase p3) {
        // The three use cases pass in declared order; a null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideObserveFavoriteDishesStateUseCase(p1, p2, p3));
    }
}
