/*
 * Produces IsOrderDeliveryBtnEnabledUseCase from RestaurantModule.provideUserFeatureUseCase, given
 * the RemoteConfigStore and the UserFeatureInteractor.
 */
package app.di2;

import app.analytics.RemoteConfigStore;
import app.feature.interactor.UserFeatureInteractor;
import app.restaurant.IsOrderDeliveryBtnEnabledUseCase;

public abstract class ProvideSessionModule implements dagger.internal.Factory {
    public static IsOrderDeliveryBtnEnabledUseCase provideSession(RestaurantModule restaurantModule, RemoteConfigStore remoteConfigStore, UserFeatureInteractor userFeatureInteractor) {
        // The inputs keep their received order. Only the result is null-checked, and a null throws
        // NullPointerException.
        return (IsOrderDeliveryBtnEnabledUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(restaurantModule.provideUserFeatureUseCase(remoteConfigStore, userFeatureInteractor));
    }
}
