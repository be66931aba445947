/*
 * Produces GetPlatformServiceAvailabilityStatusUseCase by giving PlatformServicesModule a
 * PlatformServiceAvailabilityChecker.
 */
package app.di2;

import app.gms.PlatformServiceAvailabilityChecker;
import app.platform.GetPlatformServiceAvailabilityStatusUseCase;

public abstract class ProvideCartLineModule implements dagger.internal.Factory {
    /**
     * The checker is forwarded as is. Only the module's result is checked: a null throws
     * NullPointerException, and any other value is cast to the use case type.
     */
    public static GetPlatformServiceAvailabilityStatusUseCase provideCartLine(PlatformServicesModule platformServicesModule, PlatformServiceAvailabilityChecker platformServiceAvailabilityChecker) {
        return (GetPlatformServiceAvailabilityStatusUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(platformServicesModule.provideGetPlatformServiceAvailabilityStatusUseCase(platformServiceAvailabilityChecker));
    }
}
