package app.di2;

import app.gms.PlatformServiceAvailabilityChecker;
import usecase.GetPreferredPlatformServicesUseCase;

public abstract class GetPreferredPlatformServicesUseCaseProvider implements u3.b_2 {
  public static GetPreferredPlatformServicesUseCase provide(
      PlatformServicesModule platformServicesModule,
      PlatformServiceAvailabilityChecker platformServiceAvailabilityChecker) {
    // The preferred platform services use case depends only on the availability checker passed in.
    return u3.e_2.d(platformServicesModule.provideGetPreferredPlatformServicesUseCase(platformServiceAvailabilityChecker));
  }
}
