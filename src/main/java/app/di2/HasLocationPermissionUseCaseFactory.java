/*
 * Produces HasLocationPermissionUseCase from a PermissionManager with
 * LocationModule.provideLocationPermissionUseCase; LocationInteractorFactory and
 * LocationPermissionCheckFactory both take this use case type as an input.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import permission.HasLocationPermissionUseCase;
import ru.welnonix.common.ui.permission.PermissionManager;

public abstract class HasLocationPermissionUseCaseFactory implements InstanceProvider {

    public static HasLocationPermissionUseCase providePermissionsInteractor(
            LocationModule module,
            PermissionManager dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideLocationPermissionUseCase(dependency));
    }
}
