/*
 * Builds ObserveFavoriteDishesUseCase from FavoriteDishesRepository through FavoritesDomainModule.
 */
package app.di2;

import app.favorites.ObserveFavoriteDishesUseCase;
import app.repository.FavoriteDishesRepository;

public abstract class OrderStatusProvider2 implements dagger.internal.Factory {

    public static ObserveFavoriteDishesUseCase provideOrderStatus(FavoritesDomainModule module, FavoriteDishesRepository p1) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideObserveFavoriteDishesUseCase(p1));
    }
}
