/*
 * Assembles the LocationInteractor from a Context, LocationProcessing, UserSettingsInteractor, the
 * location permission use case and the preferred platform services lookup with
 * LocationModule.provideLocationInteractor.
 */
package app.di2;

import android.content.Context;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.location.LocationProcessing;
import permission.HasLocationPermissionUseCase;
import app.platform.GetPreferredPlatformServicesUseCase;
import repository.LocationInteractor;
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor;

public abstract class LocationInteractorFactory implements InstanceProvider {

    /**
     * LocationProcessingFactory and HasLocationPermissionUseCaseFactory produce two of these input
     * types, and the resulting interactor type feeds LocationPermissionCheckFactory and
     * RestaurantMapSourceFactory.
     */
    public static LocationInteractor provideUserSettingsComponent(LocationModule module, Context dependency, LocationProcessing dependency2, UserSettingsInteractor dependency3, HasLocationPermissionUseCase dependency4, GetPreferredPlatformServicesUseCase dependency5) {
        return ProvisionChecks.checkProvidesResult(module.provideLocationInteractor(dependency, dependency2, dependency3, dependency4, dependency5));
    }
}
