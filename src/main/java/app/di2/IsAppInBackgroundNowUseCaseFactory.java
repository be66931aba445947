/*
 * Builds IsAppInBackgroundNowUseCase from a SessionRepository with
 * AppModule.provideAppSettingsStore; SessionRepositoryFactory produces that repository type, and
 * SessionInteractorFactory takes it too.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import background.IsAppInBackgroundNowUseCase;
import repository.SessionRepository;

public abstract class IsAppInBackgroundNowUseCaseFactory implements InstanceProvider {

    public static IsAppInBackgroundNowUseCase provideFeatureFlagsComponent(AppModule module, SessionRepository dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideAppSettingsStore(dependency));
    }
}
