/*
 * Builds an ObserveUserAuthStateUseCase from an AuthSessionInteractor, the type
 * UserProvider.create returns; CatalogProvider.create takes the use case type produced here.
 */
package app.di2;

import auth.ObserveUserAuthStateUseCase;
import app.feature.interactor.AuthSessionInteractor;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class OrderSubmissionProvider implements InstanceProvider {
  public static ObserveUserAuthStateUseCase create(
      SessionModule2 module, AuthSessionInteractor authSessionInteractor) {
    return ProvisionChecks.checkProvidesResult(
        module.provideObserveUserAuthStateUseCase(authSessionInteractor));
  }
}
