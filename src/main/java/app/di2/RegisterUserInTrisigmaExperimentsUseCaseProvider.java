package app.di2;

import app.features.FeatureRepository;
import ru.welnonix.domain.interactor.prefs.SessionInteractor;
import trisigma.RegisterUserInTrisigmaExperiments;

public abstract class RegisterUserInTrisigmaExperimentsUseCaseProvider implements u3.b_2 {
  public static RegisterUserInTrisigmaExperiments provide(
      TrisigmaModule trisigmaModule,
      FeatureRepository featureRepository,
      SessionInteractor sessionInteractor) {
    // Registration needs the feature repository and the session interactor; both come from the
    // caller, not this module.
    return u3.e_2.d(trisigmaModule.provideRegisterUserInTrisigmaExperimentsUseCase(featureRepository, sessionInteractor));
  }
}
