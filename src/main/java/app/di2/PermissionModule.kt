/*
 * Binds LocationProcessing to one app-wide LocationProvider, built from the application Context
 * and PermissionManager.
 */
package app.di2

import android.content.Context
import app.location.LocationProcessing
import app.location.LocationProvider
import ru.welnonix.common.ui.permission.PermissionManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PermissionModule() {

    /**
     * The application context is used rather than an Activity one, so this singleton does not keep
     * a screen's context alive.
     */
    @Provides
    @Singleton
    fun providePermissionInteractor(
        @ApplicationContext context: Context,
        permissionManager: PermissionManager
    ): LocationProcessing = LocationProvider(context, permissionManager)

}
