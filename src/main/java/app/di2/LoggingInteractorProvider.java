/*
 * Produces LogTrisigmaErrorUseCase, not a LoggingInteractor, by passing LoggingInteractor to
 * TrisigmaModule.provideTrisigmaLoggingUseCase and rejecting a null result.
 */
package app.di2;

import ru.welnonix.domain.interactor.LoggingInteractor;
import ru.welnonix.domain.use_case.trisigma.LogTrisigmaErrorUseCase;

public abstract class LoggingInteractorProvider implements dagger.internal.Factory {
  public static LogTrisigmaErrorUseCase provide(TrisigmaModule trisigmaModule,
      LoggingInteractor loggingInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(trisigmaModule.provideTrisigmaLoggingUseCase(loggingInteractor));
  }
}
