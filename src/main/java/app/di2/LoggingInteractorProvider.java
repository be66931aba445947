package app.di2;

import ru.welnonix.domain.interactor.LoggingInteractor;
import trisigma.LogTrisigmaErrorUseCase;

public abstract class LoggingInteractorProvider implements u3.b_2 {
  public static LogTrisigmaErrorUseCase provide(TrisigmaModule trisigmaModule,
      LoggingInteractor loggingInteractor) {
    // Returns LogTrisigmaErrorUseCase, not LoggingInteractor; the interactor is its input.
    return u3.e_2.d(trisigmaModule.provideTrisigmaLoggingUseCase(loggingInteractor));
  }
}
