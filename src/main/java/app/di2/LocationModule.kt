/*
 * Builds the location stack. StateRelay and LocationInteractor are @Singleton, so each exists once
 * per application component, while the permission and power-mode helpers are unscoped and rebuilt
 * for each injection. LocationRepositoryImpl receives the application context, location
 * processing, user settings, a permission checker and the platform-services use case.
 * LocationPermissionAdapter then combines that shared interactor with a permission checker.
 */
package app.di2

import android.content.Context
import app.location.LocationProcessing
import permission.HasLocationPermissionUseCase
import app.location.usecase.SetLocationServicePowerModeUseCase
import app.location.permission2.LocationPermissionChecker
import app.location.permission2.LocationTrackingSetter
import repository.LocationInteractor
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.data.repository.repository_impl.LocationRepositoryImpl
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import app.state.bus.StateRelay
import usecase.GetPreferredPlatformServicesUseCase
import usecase.LocationPermissionCheck
import app.bridge.LocationPermissionAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class LocationModule {
    @Provides
    @Singleton
    fun provideLocationSettings(): StateRelay {
        return StateRelay()
    }

    @Provides
    @Singleton
    fun provideLocationInteractor(
        @ApplicationContext context: Context,
        locationProcessing: LocationProcessing,
        userSettingsInteractor: UserSettingsInteractor,
        hasLocationPermissionUseCase: HasLocationPermissionUseCase,
        getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase
    ): LocationInteractor {
        return LocationRepositoryImpl(
            context,
            locationProcessing,
            userSettingsInteractor,
            hasLocationPermissionUseCase,
            getPreferredPlatformServicesUseCase
        )
    }

    @Provides
    fun provideLocationPermissionUseCase(permissionManager: PermissionManager): HasLocationPermissionUseCase {
        return LocationPermissionChecker(permissionManager)
    }

    @Provides
    fun provideLocationProvider(locationProcessing: LocationProcessing): SetLocationServicePowerModeUseCase {
        return LocationTrackingSetter(locationProcessing)
    }

    @Provides
    fun provideGetUserLocationUseCase(
        locationInteractor: LocationInteractor,
        hasLocationPermissionUseCase: HasLocationPermissionUseCase
    ): LocationPermissionCheck {
        // Each adapter gets a fresh permission checker but always the same singleton interactor.
        return LocationPermissionAdapter(locationInteractor, hasLocationPermissionUseCase)
    }
}
