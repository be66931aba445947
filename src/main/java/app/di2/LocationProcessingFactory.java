/*
 * Builds LocationProcessing from a Context and a PermissionManager through
 * PermissionModule.providePermissionInteractor; the result type feeds both
 * LocationInteractorFactory and SetLocationServicePowerModeUseCaseFactory.
 */
package app.di2;

import android.content.Context;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.location.LocationProcessing;
import ru.welnonix.common.ui.permission.PermissionManager;

public abstract class LocationProcessingFactory implements InstanceProvider {

    public static LocationProcessing provideLocationPermissionManager(PermissionModule module, Context dependency, PermissionManager dependency2) {
        return ProvisionChecks.checkProvidesResult(module.providePermissionInteractor(dependency, dependency2));
    }
}
