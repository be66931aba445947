/*
 * Creates GetPreferredPlatformServicesUseCase from PlatformServiceAvailabilityChecker via
 * PlatformServicesModule. The checker comes from PlatformServiceAvailabilityCheckerProvider and
 * also feeds IsPlatformServicesErrorResolvableUseCaseProvider.
 */
package app.di2;

import app.gms.PlatformServiceAvailabilityChecker;
import usecase.GetPreferredPlatformServicesUseCase;

public abstract class GetPreferredPlatformServicesUseCaseProvider implements dagger.internal.Factory {
  public static GetPreferredPlatformServicesUseCase provide(
      PlatformServicesModule platformServicesModule,
      PlatformServiceAvailabilityChecker platformServiceAvailabilityChecker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(platformServicesModule.provideGetPreferredPlatformServicesUseCase(platformServiceAvailabilityChecker));
  }
}
