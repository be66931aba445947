/*
 * Builds SessionRepository from AppSettingsPrefs with AppModule.provideAppPrefsRepository;
 * SessionInteractorFactory and IsAppInBackgroundNowUseCaseFactory both take this repository type
 * as their input.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.SessionRepository;
import ru.welnonix.data.prefs.source.AppSettingsPrefs;

public abstract class SessionRepositoryFactory implements InstanceProvider {

    public static SessionRepository providePrefsSource(AppModule module,
                                                       AppSettingsPrefs dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideAppPrefsRepository(dependency));
    }
}
