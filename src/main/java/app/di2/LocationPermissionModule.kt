package app.di2

import android.content.Context
import app.analytics.GeofenceManager
import app.feature.interactor.GeofenceController
import permission.HasLocationPermissionUseCase

class LocationPermissionModule {
    /**
     * Returns GeofenceManager typed as GeofenceController, given a Context and the
     * location-permission check.
     */
    fun provideLocationPermissionInteractor(
        context: Context,
        hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    ): GeofenceController {
        return GeofenceManager(
            context = context,
            hasLocationPermissionUseCase = hasLocationPermissionUseCase,
        )
    }
}
