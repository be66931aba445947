/*
 * Builds IsTipsAvailableUseCase from a ProfileDataInteractor through
 * OrdersModule.provideOrderPrefsUseCase and returns the module's result after
 * ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import order.IsTipsAvailableUseCase;
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor;

public abstract class IsTipsAvailableUseCaseFactory implements InstanceProvider {

  public static IsTipsAvailableUseCase provideMenuPrefs(
      OrdersModule module, ProfileDataInteractor dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideOrderPrefsUseCase(dependency));
  }
}
