/*
 * Derives an IsUserAuthorizedUseCase from an ObserveUserAuthStateUseCase, the type
 * OrderSubmissionProvider.create returns; RecommendationsProvider.create in turn takes the
 * IsUserAuthorizedUseCase type built here.
 */
package app.di2;

import auth.IsUserAuthorizedUseCase;
import auth.ObserveUserAuthStateUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class CatalogProvider implements InstanceProvider {
  public static IsUserAuthorizedUseCase create(
      SessionModule2 module, ObserveUserAuthStateUseCase observeUserAuthStateUseCase) {
    return ProvisionChecks.checkProvidesResult(
        module.provideUserAuthStateObserver(observeUserAuthStateUseCase));
  }
}
