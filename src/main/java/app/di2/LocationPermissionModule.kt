/*
 * Binds GeofenceController to a GeofenceManager built from the application context and the
 * location-permission check; it is unscoped, so each injection point gets a new manager.
 */
package app.di2

import android.content.Context
import app.analytics.GeofenceManager
import app.feature.interactor.GeofenceController
import permission.HasLocationPermissionUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class LocationPermissionModule {
    @Provides
    fun provideLocationPermissionInteractor(
        @ApplicationContext context: Context,
        hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    ): GeofenceController {
        return GeofenceManager(
            context = context,
            hasLocationPermissionUseCase = hasLocationPermissionUseCase,
        )
    }
}
