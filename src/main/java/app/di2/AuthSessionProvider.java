/*
 * Builds an AuthSessionRepository from an AuthSessionLocalDataSource through the module;
 * UserProvider.create takes this repository type, so it is built before the AuthSessionInteractor
 * when chained.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.AuthSessionRepository;
import ru.welnonix.data.prefs.source.AuthSessionLocalDataSource;

public abstract class AuthSessionProvider implements InstanceProvider {
  public static AuthSessionRepository create(
      SessionModule2 module, AuthSessionLocalDataSource authSessionStoreNew) {
    return ProvisionChecks.checkProvidesResult(module.provideAuthSessionRepository(authSessionStoreNew));
  }
}
