/*
 * Creates RegisterUserInTrisigmaExperiments through TrisigmaModule from FeatureRepository and
 * SessionInteractor, so experiment registration has both feature and session data available. A
 * null result throws NullPointerException.
 */
package app.di2;

import app.features.FeatureRepository;
import ru.welnonix.domain.interactor.prefs.SessionInteractor;
import trisigma.RegisterUserInTrisigmaExperiments;

public abstract class RegisterUserInTrisigmaExperimentsUseCaseProvider implements dagger.internal.Factory {
  public static RegisterUserInTrisigmaExperiments provide(
      TrisigmaModule trisigmaModule,
      FeatureRepository featureRepository,
      SessionInteractor sessionInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(trisigmaModule.provideRegisterUserInTrisigmaExperimentsUseCase(featureRepository, sessionInteractor));
  }
}
