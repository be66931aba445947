package app.di2;

import repository.SbpRepository;
import sbp.SbpSettingsUseCase;

public abstract class SbpSettingsUseCaseProvider implements u3.b_2 {
  public static SbpSettingsUseCase provide(SbpModule sbpModule, SbpRepository sbpRepository) {
    // The SBP settings use case is built over the supplied SbpRepository.
    return u3.e_2.d(sbpModule.provideSbpSettingsUseCase(sbpRepository));
  }
}
