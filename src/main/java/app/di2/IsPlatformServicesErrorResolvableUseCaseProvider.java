/*
 * Creates IsPlatformServicesErrorResolvableUseCase from PlatformServiceAvailabilityChecker via
 * PlatformServicesModule. It shares the checker type with
 * GetPreferredPlatformServicesUseCaseProvider, and a null module result throws
 * NullPointerException.
 */
package app.di2;

import app.gms.PlatformServiceAvailabilityChecker;
import usecase.IsPlatformServicesErrorResolvableUseCase;

public abstract class IsPlatformServicesErrorResolvableUseCaseProvider implements dagger.internal.Factory {
  public static IsPlatformServicesErrorResolvableUseCase provide(
      PlatformServicesModule platformServicesModule,
      PlatformServiceAvailabilityChecker platformServiceAvailabilityChecker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(platformServicesModule.provideIsPlatformServicesErrorResolvableUseCase(platformServiceAvailabilityChecker));
  }
}
