/*
 * Builds the AppLifecycleInteractor with
 * RestaurantModule.provideCurrentOrderTypeRestaurantTracker, which receives the order-type
 * observer, the current-restaurant getter and the previous-restaurant updater in that order.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.lifecycle.AppLifecycleInteractor;
import restaurant.GetCurrentRestaurantUseCase;
import app.restaurant.usecase.UpdatePreviousRestaurantUseCase;
import ordertype.ObserveCurrentOrderTypeUseCase;

public abstract class AppLifecycleInteractorFactory implements InstanceProvider {

    public static AppLifecycleInteractor provideCheckoutComponent(RestaurantModule module, ObserveCurrentOrderTypeUseCase dependency, GetCurrentRestaurantUseCase dependency2, UpdatePreviousRestaurantUseCase dependency3) {
        // The module's result passes through ProvisionChecks.checkProvidesResult before it reaches
        // the caller.
        return ProvisionChecks.checkProvidesResult(module.provideCurrentOrderTypeRestaurantTracker(dependency, dependency2, dependency3));
    }
}
