/*
 * Builds a LaunchSessionRepository from SessionPrefs, the type PrefsSourceProvider2.create
 * returns; SessionProvider.create takes the repository type built here.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.LaunchSessionRepository;
import ru.welnonix.data.prefs.source.SessionPrefs;

public abstract class UserSettingsProvider implements InstanceProvider {
  public static LaunchSessionRepository create(SessionModule2 module, SessionPrefs sessionPrefs) {
    return ProvisionChecks.checkProvidesResult(module.provideLaunchSessionRepository(sessionPrefs));
  }
}
