package app.di2;

import app.gms.PlatformServiceAvailabilityChecker;
import usecase.IsPlatformServicesErrorResolvableUseCase;

public abstract class IsPlatformServicesErrorResolvableUseCaseProvider implements u3.b_2 {
  public static IsPlatformServicesErrorResolvableUseCase provide(
      PlatformServicesModule platformServicesModule,
      PlatformServiceAvailabilityChecker platformServiceAvailabilityChecker) {
    // Takes the same availability checker type as the preferred platform services use case.
    return u3.e_2.d(platformServicesModule.provideIsPlatformServicesErrorResolvableUseCase(platformServiceAvailabilityChecker));
  }
}
