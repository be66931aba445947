/*
 * Creates SbpSettingsUseCase from SbpRepository via SbpModule, and throws NullPointerException if
 * the module returns null.
 */
package app.di2;

import repository.SbpRepository;
import sbp.SbpSettingsUseCase;

public abstract class SbpSettingsUseCaseProvider implements dagger.internal.Factory {
  public static SbpSettingsUseCase provide(SbpModule sbpModule, SbpRepository sbpRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideSbpSettingsUseCase(sbpRepository));
  }
}
