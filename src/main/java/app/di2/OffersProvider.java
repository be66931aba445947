/*
 * Builds a SetAppInBackgroundNowUseCase from a SessionRepository through the module's
 * provideUserSettingsStore, and returns it after ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import background.SetAppInBackgroundNowUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.SessionRepository;

public abstract class OffersProvider implements InstanceProvider {
  public static SetAppInBackgroundNowUseCase create(
      AppModule module, SessionRepository sessionRepository) {
    return ProvisionChecks.checkProvidesResult(module.provideUserSettingsStore(sessionRepository));
  }
}
