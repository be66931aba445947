/*
 * Creates SetLocationServicePowerModeUseCase from LocationProcessing with
 * LocationModule.provideLocationProvider; LocationInteractorFactory takes the same
 * LocationProcessing type, which LocationProcessingFactory produces.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.location.LocationProcessing;
import app.location.usecase.SetLocationServicePowerModeUseCase;

public abstract class SetLocationServicePowerModeUseCaseFactory implements InstanceProvider {

    public static SetLocationServicePowerModeUseCase provideLocationPermissionComponent(
            LocationModule module,
            LocationProcessing dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideLocationProvider(dependency));
    }
}
