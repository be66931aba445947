/*
 * Combines the LocationInteractor and HasLocationPermissionUseCase into a LocationPermissionCheck
 * through LocationModule.provideGetUserLocationUseCase; the permission use case type is taken both
 * here and by the LocationInteractor provider.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import permission.HasLocationPermissionUseCase;
import app.platform.LocationPermissionCheck;
import repository.LocationInteractor;

public abstract class LocationPermissionCheckFactory implements InstanceProvider {

    public static LocationPermissionCheck provideCartPriceInteractor(LocationModule module, LocationInteractor dependency, HasLocationPermissionUseCase dependency2) {
        return ProvisionChecks.checkProvidesResult(module.provideGetUserLocationUseCase(dependency, dependency2));
    }
}
