package app.di2

import android.content.Context
import app.bridge.PlatformServiceAvailabilityAdapter
import app.bridge.PlatformServiceCheckAdapter
import app.bridge.PlatformServicesResolver
import app.bridge.PreferredPlatformServicesAdapter
import app.gms.GooglePlayServicesChecker
import app.gms.PlatformServiceAvailabilityChecker
import platformservices.GetGoogleServicesAvailabilityStatusUseCase
import platformservices.GetPlatformServiceAvailabilityStatusUseCase
import platformservices.GetPreferredPlatformServicesUseCase
import platformservices.IsPlatformServicesErrorResolvableUseCase

/**
 * All three single-purpose use cases are adapters over a PlatformServiceAvailabilityChecker, and
 * the resolver composes them into one availability status.
 */
class PlatformServicesModule {

    /**
     * This combines the resolvable-error check, the preferred-services lookup and the availability
     * status, so all three bindings below must be resolvable before this one can be built.
     */
    fun providePlatformServicesErrorUseCase(
        isPlatformServicesErrorResolvableUseCase: IsPlatformServicesErrorResolvableUseCase,
        getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase,
        getPlatformServiceAvailabilityStatusUseCase: GetPlatformServiceAvailabilityStatusUseCase,
    ): GetGoogleServicesAvailabilityStatusUseCase {
        return PlatformServicesResolver(
            isPlatformServicesErrorResolvableUseCase = isPlatformServicesErrorResolvableUseCase,
            getPreferredPlatformServicesUseCase = getPreferredPlatformServicesUseCase,
            getPlatformServiceAvailabilityStatusUseCase = getPlatformServiceAvailabilityStatusUseCase,
        )
    }

    /**
     * Each adapter below takes only the checker, so a change to the checker reaches all three use
     * cases at once.
     */
    fun provideGetPlatformServiceAvailabilityStatusUseCase(
        platformServiceAvailabilityChecker: PlatformServiceAvailabilityChecker,
    ): GetPlatformServiceAvailabilityStatusUseCase {
        return PlatformServiceAvailabilityAdapter(platformServiceAvailabilityChecker)
    }

    fun provideGetPreferredPlatformServicesUseCase(
        platformServiceAvailabilityChecker: PlatformServiceAvailabilityChecker,
    ): GetPreferredPlatformServicesUseCase {
        return PreferredPlatformServicesAdapter(platformServiceAvailabilityChecker)
    }

    fun provideIsPlatformServicesErrorResolvableUseCase(
        platformServiceAvailabilityChecker: PlatformServiceAvailabilityChecker,
    ): IsPlatformServicesErrorResolvableUseCase {
        return PlatformServiceCheckAdapter(platformServiceAvailabilityChecker)
    }

    /**
     * Only Google Play services is checked here; supporting another platform would need a
     * different PlatformServiceAvailabilityChecker.
     */
    fun providePlatformServiceAvailabilityChecker(context: Context): PlatformServiceAvailabilityChecker {
        return GooglePlayServicesChecker(context)
    }
}
