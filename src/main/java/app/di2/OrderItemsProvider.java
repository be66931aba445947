/*
 * Builds ObserveFavoriteDishesUpdateRequestStateUseCase from FavoriteDishesRepository through
 * FavoritesDomainModule.
 */
package app.di2;

import app.repository.FavoriteDishesRepository;
import app.favorites.ObserveFavoriteDishesUpdateRequestStateUseCase;

public abstract class OrderItemsProvider implements dagger.internal.Factory {

    public static ObserveFavoriteDishesUpdateRequestStateUseCase provideOrderItems(FavoritesDomainModule module, FavoriteDishesRepository p1) {
        // Throws NullPointerException when the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideObserveFavoriteDishesUpdateRequestStateUseCase(p1));
    }
}
