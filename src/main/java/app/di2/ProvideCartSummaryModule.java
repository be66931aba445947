/*
 * Produces GetGoogleServicesAvailabilityStatusUseCase from three platform-service use cases:
 * whether an error is resolvable, which services are preferred, and the current availability
 * status.
 */
package app.di2;

import app.platform.GetGoogleServicesAvailabilityStatusUseCase;
import app.platform.GetPlatformServiceAvailabilityStatusUseCase;
import app.platform.GetPreferredPlatformServicesUseCase;
import app.platform.IsPlatformServicesErrorResolvableUseCase;

public abstract class ProvideCartSummaryModule implements dagger.internal.Factory {
    public static GetGoogleServicesAvailabilityStatusUseCase provideCartSummary(PlatformServicesModule platformServicesModule, IsPlatformServicesErrorResolvableUseCase isPlatformServicesErrorResolvableUseCase, GetPreferredPlatformServicesUseCase getPreferredPlatformServicesUseCase, GetPlatformServiceAvailabilityStatusUseCase getPlatformServiceAvailabilityStatusUseCase) {
        // providePlatformServicesErrorUseCase receives the three use cases in this method's
        // parameter order. Its result must be non-null, or checkNotNullFromProvides throws
        // NullPointerException.
        return (GetGoogleServicesAvailabilityStatusUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(platformServicesModule.providePlatformServicesErrorUseCase(isPlatformServicesErrorResolvableUseCase, getPreferredPlatformServicesUseCase, getPlatformServiceAvailabilityStatusUseCase));
    }
}
