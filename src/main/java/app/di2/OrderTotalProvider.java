/*
 * Builds ObserveFavoriteDishesFeatureAvailabilityUseCase from RemoteConfigStore and the user auth
 * state observer through FavoritesDomainModule.
 */
package app.di2;

import app.analytics.RemoteConfigStore;
import auth.ObserveUserAuthStateUseCase;
import app.favorites.ObserveFavoriteDishesFeatureAvailabilityUseCase;

public abstract class OrderTotalProvider implements dagger.internal.Factory {

    public static ObserveFavoriteDishesFeatureAvailabilityUseCase provideOrderTotal(FavoritesDomainModule module, RemoteConfigStore p1, ObserveUserAuthStateUseCase p2) {
        // Both inputs pass in declared order; a null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideObserveFavoriteDishesFeatureAvailabilityUseCase(p1, p2));
    }
}
