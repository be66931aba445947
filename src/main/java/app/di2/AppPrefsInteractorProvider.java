/*
 * Wraps an AppPrefsForCurrentUserDataSource into an AppPrefsForCurrentUserRepository through the
 * module; PrefsInteractorProvider and UserProvider both take that repository type, so this step
 * comes before them when chained.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.AppPrefsForCurrentUserRepository;
import ru.welnonix.data.prefs.source.AppPrefsForCurrentUserDataSource;

public abstract class AppPrefsInteractorProvider implements InstanceProvider {
  public static AppPrefsForCurrentUserRepository create(
      UserPrefsModule module, AppPrefsForCurrentUserDataSource dataSource) {
    return ProvisionChecks.checkProvidesResult(module.provideUserAppPrefsRepository(dataSource));
  }
}
