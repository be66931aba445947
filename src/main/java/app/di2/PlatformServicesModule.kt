/*
 * Builds platform-services availability checks around one PlatformServiceAvailabilityChecker,
 * implemented by GooglePlayServicesChecker over the application Context. Three adapters wrap that
 * checker behind narrow use cases: availability status, preferred services and error
 * resolvability. PlatformServicesResolver combines the three behind
 * GetGoogleServicesAvailabilityStatusUseCase. Nothing is scoped, so resolving the resolver once
 * builds three adapters, each with its own GooglePlayServicesChecker.
 */
package app.di2

import android.content.Context
import app.bridge.PlatformServiceAvailabilityAdapter
import app.bridge.PlatformServiceCheckAdapter
import app.bridge.PlatformServicesResolver
import app.bridge.PreferredPlatformServicesAdapter
import app.gms.GooglePlayServicesChecker
import app.gms.PlatformServiceAvailabilityChecker
import usecase.GetGoogleServicesAvailabilityStatusUseCase
import usecase.GetPlatformServiceAvailabilityStatusUseCase
import usecase.GetPreferredPlatformServicesUseCase
import usecase.IsPlatformServicesErrorResolvableUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class PlatformServicesModule {

    /**
     * All three arguments come from the adapter providers below, which all depend on the same
     * checker binding; changing providePlatformServiceAvailabilityChecker changes what every one
     * of them wraps.
     */
    @Provides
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
     * Each adapter takes only the checker, so the three differ just in which part of its result
     * they expose.
     */
    @Provides
    fun provideGetPlatformServiceAvailabilityStatusUseCase(
        platformServiceAvailabilityChecker: PlatformServiceAvailabilityChecker,
    ): GetPlatformServiceAvailabilityStatusUseCase {
        return PlatformServiceAvailabilityAdapter(platformServiceAvailabilityChecker)
    }

    @Provides
    fun provideGetPreferredPlatformServicesUseCase(
        platformServiceAvailabilityChecker: PlatformServiceAvailabilityChecker,
    ): GetPreferredPlatformServicesUseCase {
        return PreferredPlatformServicesAdapter(platformServiceAvailabilityChecker)
    }

    @Provides
    fun provideIsPlatformServicesErrorResolvableUseCase(
        platformServiceAvailabilityChecker: PlatformServiceAvailabilityChecker,
    ): IsPlatformServicesErrorResolvableUseCase {
        return PlatformServiceCheckAdapter(platformServiceAvailabilityChecker)
    }

    /**
     * This is the single binding for PlatformServiceAvailabilityChecker; passing the application
     * Context keeps each checker from holding an Activity.
     */
    @Provides
    fun providePlatformServiceAvailabilityChecker(@ApplicationContext context: Context): PlatformServiceAvailabilityChecker {
        return GooglePlayServicesChecker(context)
    }
}
