/*
 * Builds ObserveFavoriteDishesUpdateRequestUseCase from FavoriteDishesRepository through
 * FavoritesDomainModule.
 */
package app.di2;

import app.favorites.ObserveFavoriteDishesUpdateRequestUseCase;
import app.repository.FavoriteDishesRepository;

public abstract class OrderCouponProvider implements dagger.internal.Factory {

    public static ObserveFavoriteDishesUpdateRequestUseCase provideOrderCoupon(FavoritesDomainModule module, FavoriteDishesRepository p1) {
        // A null value from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideObserveFavoriteDishesUpdateRequestUseCase(p1));
    }
}
