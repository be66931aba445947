/*
 * Builds SessionInteractor from SessionRepository with AppModule.provideAppSettingsInteractor;
 * SessionRepositoryFactory produces that repository type and RequestTrisigmaFeaturesFactory
 * consumes the interactor type returned here.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.SessionRepository;
import ru.welnonix.domain.interactor.prefs.SessionInteractor;

public abstract class SessionInteractorFactory implements InstanceProvider {

    public static SessionInteractor providePrefsInteractor(AppModule module,
                                                           SessionRepository dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideAppSettingsInteractor(dependency));
    }
}
