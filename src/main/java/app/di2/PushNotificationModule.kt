/*
 * Binds PushManager to GmsPushTokenRefresher, built from PushInteractor and the application
 * Context. The binding is unscoped, so every injection site receives its own refresher instance.
 */
package app.di2

import android.content.Context
import app.feature.interactor.PushInteractor
import notification.GmsPushTokenRefresher
import notification.PushManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class PushNotificationModule {

    @Provides
    fun providePushManager(pushInteractor: PushInteractor, @ApplicationContext context: Context): PushManager {
        return GmsPushTokenRefresher(pushInteractor, context)
    }
}
