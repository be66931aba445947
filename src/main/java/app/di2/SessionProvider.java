/*
 * Builds a LaunchSessionInteractor from a LaunchSessionRepository, the type
 * UserSettingsProvider.create returns; RecommendationEventsInteractorProvider.create takes the
 * interactor type built here.
 */
package app.di2;

import app.feature.interactor.LaunchSessionInteractor;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.LaunchSessionRepository;

public abstract class SessionProvider implements InstanceProvider {
  public static LaunchSessionInteractor create(
      SessionModule2 module, LaunchSessionRepository launchSessionRepository) {
    return ProvisionChecks.checkProvidesResult(
        module.provideLaunchSessionInteractor(launchSessionRepository));
  }
}
