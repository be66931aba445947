/*
 * Builds a ProfileDataInteractor from an AppPrefsForCurrentUserRepository, the type
 * AppPrefsInteractorProvider.create returns, via the module's provideUserAppPrefsInteractor.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.AppPrefsForCurrentUserRepository;
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor;

public abstract class PrefsInteractorProvider implements InstanceProvider {
  public static ProfileDataInteractor create(
      UserPrefsModule module, AppPrefsForCurrentUserRepository repository) {
    return ProvisionChecks.checkProvidesResult(module.provideUserAppPrefsInteractor(repository));
  }
}
