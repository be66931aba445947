/*
 * Builds GeofenceController from an Android Context and a location-permission check through
 * LocationPermissionModule's provideLocationPermissionInteractor.
 */
package app.di2;

import android.content.Context;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.feature.interactor.GeofenceController;
import permission.HasLocationPermissionUseCase;

public abstract class LocationSourceProvider implements InstanceProvider {
    public static GeofenceController provide(LocationPermissionModule module, Context context,
            HasLocationPermissionUseCase hasLocationPermissionUseCase) {
        // The Context and the permission use case reach the module in that order, and the result
        // is checked and cast to GeofenceController.
        return (GeofenceController) Preconditions.checkProvidesResult(
                module.provideLocationPermissionInteractor(context, hasLocationPermissionUseCase));
    }
}
